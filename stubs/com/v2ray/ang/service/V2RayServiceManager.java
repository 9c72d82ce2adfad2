/*
 * A stop broadcasts 41 only after a start in this process, and starting twice broadcasts 31 twice.
 */
package com.v2ray.ang.service;

import android.content.Context;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.v2ray.ang.util.MmkvManager;

/**
 * Stands in for the v2ray engine's service manager. The VPN tunnel is a device and is not built:
 * starting checks that the MMKV store "MAIN" selects a stored server (SELECTED_SERVER) and
 * returns early when it does not; start and stop are reported as broadcasts ACTION_STATE with
 * the state code in EXTRA_STATE: 31 started, 41 stopped.
 */
public final class V2RayServiceManager {
    public static final V2RayServiceManager INSTANCE = new V2RayServiceManager();
    public static final String ACTION_STATE = "com.v2ray.ang.action.STATE";
    public static final String EXTRA_STATE = "state";
    private boolean running;

    public void startV2Ray(Context context) {
        String selected = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).decodeString("SELECTED_SERVER");
        if (MmkvManager.INSTANCE.decodeServerConfig(selected) == null) return;
        running = true;
        report(context, 31);
    }

    public void stopV2Ray(Context context) {
        if (!running) return;
        running = false;
        report(context, 41);
    }

    private void report(Context context, int state) {
        context.sendBroadcast(new Intent(ACTION_STATE).setPackage(context.getPackageName()).putExtra(EXTRA_STATE, state));
    }
}
