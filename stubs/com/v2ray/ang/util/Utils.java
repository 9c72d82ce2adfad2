/*
 * stopVService only clears the running flag and broadcasts the stopped state.
 */
package com.v2ray.ang.util;

import android.content.Context;

import com.v2ray.ang.service.V2RayServiceManager;

import java.util.UUID;

/**
 * Stands in for the v2ray engine's Utils: a fresh id per call, and stopping the VPN service.
 */
public final class Utils {
    public static final Utils INSTANCE = new Utils();

    public String getUuid() {
        return UUID.randomUUID().toString();
    }

    public void stopVService(Context context) {
        V2RayServiceManager.INSTANCE.stopV2Ray(context);
    }
}
