/*
 * Debug logging under the fixed tag or a given one. String.valueOf turns a null message into the
 * text null.
 */
package common;

import android.util.Log;

public class Logger {
    private static final String TAG = "WZ";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
