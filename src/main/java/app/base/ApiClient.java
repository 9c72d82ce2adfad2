/*
 * Builds signed request parameters and device identity for HTTP calls. The constructor opens three
 * multi-process MMKV stores, fixes the static serialNumber through initSerialNumber and reloads
 * any saved token. Both statics are therefore shared by every instance and reset by each new one.
 * buildParams and buildAuthParams add the common fields to a sorted TreeMap, derive a key from
 * Utils.getSignKey and pass both to signParams, whose digest is stored as "sign". uploadFile sends
 * such authenticated parameters through a request from newRequest.
 */
package app.base;

import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import util.HashUtils;
import common.Logger;

import cn.sd.ld.ui.bean.UpdateFileBean;

import com.tencent.mmkv.MMKV;
import com.v2ray.ang.AngApplication;
import com.v2ray.ang.util.Utils;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import http.DefaultHttpListener;
import http.HttpCallback;
import http.HttpClient;
import http.RequestBuilder;

public class ApiClient {

    /**
     * Shared by all instances; set by initSerialNumber on each constructor call and sent as the
     * serialNumber parameter.
     */
    public static String serialNumber;
    /**
     * Login token shared by all instances; loaded from the "key_token" entry in the constructor
     * and replaced by setToken.
     */
    public static String token;

    public String version = "v2.0.6";
    public String rankVersion = "10";
    public Random random;
    public HttpClient httpClient;
    /**
     * noticeStore holds the privacy choice and serialStore the persisted serial numbers; userStore
     * opens the same "user_info" store that AppViewModel reads for login data.
     */
    public MMKV noticeStore;
    public MMKV serialStore;
    public MMKV userStore;

    public ApiClient() {
        random = new Random();
        httpClient = HttpClient.getInstance();
        noticeStore = MMKV.mmkvWithID("user_notice", MMKV.MULTI_PROCESS_MODE);
        serialStore = MMKV.mmkvWithID("key_sn", MMKV.MULTI_PROCESS_MODE);
        userStore = MMKV.mmkvWithID("user_info", MMKV.MULTI_PROCESS_MODE);
        // Must run after noticeStore and serialStore are opened, because initSerialNumber reads
        // both.
        initSerialNumber();
        if (userStore.containsKey("key_token")) {
            token = userStore.decodeString("key_token");
        }
        Logger.log(serialNumber);
    }

    /**
     * Every request built here carries a fresh DefaultHttpListener.
     */
    public RequestBuilder newRequest() {
        return httpClient.builder().listener(new DefaultHttpListener());
    }

    /**
     * Hashes getDeviceId with HashUtils.hashId; if the hash algorithm is unavailable it returns an
     * empty string instead.
     */
    public static String getHashedDeviceId() {
        String deviceId = getDeviceId();
        try {
            return HashUtils.hashId(deviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(AngApplication.Companion.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        String androidIdAndSerial = androidId + Build.SERIAL;
        // Concatenates ANDROID_ID, ANDROID_ID again, then Build.SERIAL: with id "a1" and serial
        // "S9" the result is "a1a1S9".
        return androidId + androidIdAndSerial;
    }

    public String nextNonce() {
        // Decimal text of a random long, which may be negative.
        return String.valueOf(random.nextLong());
    }

    /**
     * 签名
     */
    public static String signParams(TreeMap<String, String> params, String token) {
        // Joins entries in the TreeMap's ascending key order as key=value pairs, appends the key
        // with no separator and hashes the result; {a=1, b=2} with key "K" gives the input
        // "a=1&b=2K".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> param : params.entrySet()) {
            i++;
            sb.append(param.getKey()).append("=");
            sb.append(param.getValue());
            // i counts entries already written, so "&" follows every entry except the last.
            if (i + 1 <= params.size()) {
                sb.append("&");
            }
        }
        sb.append(token);
        // Stays empty if hashSign throws NoSuchAlgorithmException, and the request is then sent
        // with an empty sign.
        String paramMD5 = "";
        try {
            paramMD5 = HashUtils.hashSign(sb.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Logger.log("加密结果" + paramMD5);
        return paramMD5;
    }

    public Map<String, String> buildParams(TreeMap<String, String> params) {
        // One timestamp and one requestId feed both the parameters and getSignKey, so the key
        // matches the values being signed.
        long timestamp = System.currentTimeMillis();
        String uuid = Utils.INSTANCE.getUuid();
        params.put("version", version);
        params.put("rankVersion", rankVersion);
        params.put("serialNumber", serialNumber);
        params.put("requestTimestamp", String.valueOf(timestamp));
        params.put("requestId", uuid);
        params.put("clientType", "Android");
        params.put("promoteChannel", "TX100");
        params.put("clientModel", cn.sd.ld.ui.helper.Utils.getClientModel());
        // Unauthenticated requests pass an empty token to getSignKey.
        String key = cn.sd.ld.ui.helper.Utils.getSignKey(timestamp, String.valueOf(timestamp), uuid, "", nextNonce());
        // The sign is computed before it is put, so the digest covers every other entry, including
        // the caller's own, but not itself.
        String sign = signParams(params, key);
        params.put("sign", sign);
        return params;
    }

    public Map<String, String> buildAuthParams(TreeMap<String, String> params) {
        long timestamp = System.currentTimeMillis();
        String uuid = Utils.INSTANCE.getUuid();
        params.put("version", version);
        params.put("rankVersion", rankVersion);
        params.put("serialNumber", serialNumber);
        params.put("requestTimestamp", String.valueOf(timestamp));
        params.put("requestId", uuid);
        params.put("clientType", "Android");
        params.put("promoteChannel", "TX100");
        params.put("clientModel", cn.sd.ld.ui.helper.Utils.getClientModel());
        // The key uses the current static token even when it is null or empty.
        String key = cn.sd.ld.ui.helper.Utils.getSignKey(timestamp, String.valueOf(timestamp), uuid, token, nextNonce());
        // The token is added before signing only when non-empty, so it then becomes part of the
        // signed string.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        String sign = signParams(params, key);
        params.put("sign", sign);
        return params;
    }

    public boolean isPrivacyAccepted() {
        // A missing "privacy" key means the user has not answered, which counts as not accepted.
        if (!noticeStore.containsKey("privacy")) {
            return false;
        }
        return noticeStore.decodeBool("privacy", false);
    }

    public static String getDeviceUniqueId() {
        // Below API 18 the hashed device id is used; otherwise the DRM device unique id is
        // returned as Base64 without line breaks, and any exception from MediaDrm falls back to
        // getHashedDeviceId.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return getHashedDeviceId();
        }else{
            // Widevine DRM 的 UUID
            final UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm mediaDrm = null;
            try {
                try {
                    mediaDrm = new MediaDrm(uuid);
                    return Base64.encodeToString(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID), Base64.NO_WRAP);
                }catch (Exception ex){
                    return getHashedDeviceId();
                }
            }finally {
                // The finally block runs after the return value is computed, so the MediaDrm is
                // freed on both paths: close on API 28+, release before.
                if(mediaDrm!=null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.close();
                    } else {
                        mediaDrm.release();
                    }
                }
            }
        }

    }

    public void initSerialNumber() {
        // The two branches use different keys, "serial_id" and "serialNumber", so a device-based
        // id and a random id are stored apart and the one matching the current privacy choice is
        // reused on later starts.
        if (isPrivacyAccepted()) {
            if (!serialStore.containsKey("serial_id")) {
                serialNumber = getDeviceUniqueId();
                serialNumber = serialNumber.replaceAll("-", "");
                serialStore.encode("serial_id", serialNumber);
            } else {
                serialNumber = serialStore.decodeString("serial_id");
            }
            Logger.log("用户同意了隐私政策 " + " serialNumber=" + serialNumber);

        } else {
            if (!serialStore.containsKey("serialNumber")) {
                // Example: "123e4567-e89b-12d3-a456-426614174000" becomes
                // "ID123e4567e89b12d3a456426614174000".
                serialNumber = UUID.randomUUID().toString();
                serialNumber = serialNumber.replaceAll("-", "");
                serialNumber = "ID" + serialNumber.toLowerCase();
                serialStore.encode("serialNumber", serialNumber);
            } else {
                serialNumber = serialStore.decodeString("serialNumber");
            }
            Logger.log("用户拒绝了隐私政策 随机获取" + " serialNumber=" + serialNumber);
        }
    }

    public void setToken(String token) {
        // Sets both the static and the persisted value so that later ApiClient instances load the
        // same token.
        ApiClient.token = token;
        userStore.encode("key_token", token);
    }

    public void uploadFile(String baseUrl, File file, HttpCallback<UpdateFileBean> callback) {
        newRequest()
                .url(baseUrl)
                .path("/server/upload/file")
                .upload(buildAuthParams(new TreeMap<>()), file, callback);
    }


}
