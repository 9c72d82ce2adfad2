/*
 * Static helpers with no state of their own, each working from its arguments or from app-wide
 * objects. The clipboard comes from the application context, the main screen is found in
 * BaseActivity's activity map, and request keys go through HashUtils.
 */
package cn.sd.ld.ui.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;

import com.v2ray.ang.AngApplication;

import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Locale;

import common.AppUtils;
import util.HashUtils;

public class Utils {

    /**
     * Null and an empty collection count alike, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when a launcher intent reached an activity that is not its task's root, that is the app
     * already runs in that task.
     */
    public static boolean shouldFinish(Activity activity) {
        Intent intent = activity.getIntent();
        return !activity.isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction());
    }

    public static boolean isMainActivityRunning(Context context) {
        // The map is keyed by canonical class name; an entry that exists but is finishing still
        // counts as not running.
        FragmentActivity activity = BaseActivity.activities.get(AppUtils.getMainActivityClass().getCanonicalName());
        return activity != null && !activity.isFinishing();
    }

    /**
     * "v2.0.6" gives "002000006": three numbers of three digits each, so codes compare as numbers.
     */
    public static String toVersionCode(String version) {
        // Everything but digits and dots is dropped, so a prefix like "v" or a suffix like "-beta"
        // vanishes. Parts beyond the third are ignored and missing ones become 0, so "1.2" gives
        // "001002000". An empty part, as in "1..2" or an empty input, makes parseInt throw
        // NumberFormatException. A part above 999 widens the code beyond nine digits.
        String[] parts = version.replaceAll("[^0-9.]", "").split("\\.");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            code.append(String.format(Locale.US, "%03d", i < parts.length ? Integer.parseInt(parts[i]) : 0));
        }
        return code.toString();
    }

    public static String getClientModel() {
        return Build.MODEL;
    }

    /**
     * MD5 of timestamp, request id and token; the server derives the same key from the request.
     */
    public static String getSignKey(long time, String timestamp, String requestId, String token, String nonce) {
        try {
            // A null token hashes as if empty, so timestamp "100" and request id "a" hash the
            // string "100a". If the hash algorithm is unavailable, the key is an empty string.
            return HashUtils.hashSign(timestamp + requestId + (token == null ? "" : token));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static boolean copyText(String text) {
        ClipboardManager manager = (ClipboardManager) AngApplication.Companion.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false without touching the clipboard when the service is unavailable or the text
        // is null or empty.
        if (manager == null || TextUtils.isEmpty(text)) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
