/*
 * Before onCreate runs, Companion.get() gives null and no MMKV store can open.
 */
package com.v2ray.ang;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * Stands in for the v2ray engine's Application class, which the manifest names: it keeps the
 * instance for AngApplication.Companion.get() and starts the MMKV stand-in at launch.
 */
public class AngApplication extends Application {
    public static final Companion Companion = new Companion();
    private static AngApplication application;

    public static final class Companion {
        public AngApplication get() {
            return application;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MMKV.initialize(this);
    }
}
