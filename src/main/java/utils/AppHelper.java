/*
 * Helpers built on BaseActivity's map of open activities, which is keyed by canonical class name.
 * They open the device-out screen on code 30011, finish one screen, or end the app.
 */
package utils;

import android.content.Intent;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;

import cn.sd.ld.ui.DeviceOutHandlerActivity;

import com.v2ray.ang.AngApplication;

import common.Logger;

import java.util.ArrayList;

public class AppHelper {
    /**
     * "30011": the account signed in on another device, so the device-out screen opens unless it
     * is open already.
     */
    public static void report(String code) {
        Logger.log("report " + code);
        // Every code is logged, but only 30011 acts, and only while no DeviceOutHandlerActivity is
        // registered, so repeated reports open one screen.
        if (!"30011".equals(code) || BaseActivity.activities.containsKey(DeviceOutHandlerActivity.class.getCanonicalName())) {
            return;
        }
        Intent intent = new Intent(AngApplication.Companion.get(), DeviceOutHandlerActivity.class);
        // Needed because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AngApplication.Companion.get().startActivity(intent);
    }

    public static void finishActivity(Class<?> cls) {
        FragmentActivity activity = BaseActivity.activities.get(cls.getCanonicalName());
        if (activity != null) {
            activity.finish();
        }
    }

    public static void exitApp() {
        // Iterates over a copy so the map can change while screens finish; the process is then
        // killed regardless.
        for (FragmentActivity activity : new ArrayList<>(BaseActivity.activities.values())) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
