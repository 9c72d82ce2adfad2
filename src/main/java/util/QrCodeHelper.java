/*
 * Sorts scanned text and unpacks it. Web addresses open in WebActivity. Login codes lose their
 * prefix and are Base64-decoded. Repair keys are checked against the Base64 alphabet and then
 * decrypted through CipherUtils.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import cn.sd.ld.ui.WebActivity;

import common.AppUtils;

import java.nio.charset.StandardCharsets;

/**
 * Scanned codes: a web address, or a desktop login code "wzlogin://" + Base64 of
 * "token|duration|timeStamp|type". Also checks and decrypts repair keys.
 */
public class QrCodeHelper {
    public static final String LOGIN_PREFIX = "wzlogin://";
    private static final String REPAIR_SECRET = "wz-repair-key";

    public static boolean isWebUrl(String content) {
        return AppUtils.isUrl(content);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static boolean isLoginCode(String content) {
        return content != null && content.startsWith(LOGIN_PREFIX);
    }

    /**
     * The login code's "token|duration|timeStamp|type", or "" when it does not decode.
     */
    public static String decodeLoginCode(String content) {
        try {
            // Returns the decoded text without splitting it into its four fields. Invalid Base64,
            // null content or content shorter than the prefix all end in the catch.
            return new String(Base64.decode(content.substring(LOGIN_PREFIX.length()), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isValid(String key) {
        // Only a non-empty string made of Base64 characters passes. Its length and whether it
        // decrypts are not checked, so decrypt can still return "" afterwards.
        return !TextUtils.isEmpty(key) && key.matches("[A-Za-z0-9+/=]+");
    }

    /**
     * The repair key's JSON, or "" when the key does not decrypt.
     */
    public static String decrypt(String key) {
        // Repair keys are decrypted with this class's own secret, not with the node key.
        return CipherUtils.decrypt(key, REPAIR_SECRET);
    }
}
