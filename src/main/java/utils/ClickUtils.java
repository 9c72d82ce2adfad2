/*
 * The last click's id and time live in static fields shared by every caller.
 */
package utils;

import android.os.SystemClock;

/**
 * Drops a second click on the same view id within 500 ms.
 */
public class ClickUtils {
    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    public static synchronized boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        // The time is stamped even on a dropped click, so clicks on id 5 at 0, 400 and 800 ms are
        // dropped twice. A click on another id in between resets the check.
        boolean fast = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
