/*
 * call turns alternating key and value arguments into a sorted map, passes it through
 * buildAuthParams and posts it. The other repositories only name a path and their pairs.
 */
package repository;

import app.base.ApiClient;

import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserLoginBean;

import java.util.TreeMap;

import http.HttpCallback;

/**
 * Base of the repositories: every request is a signed POST of key/value pairs to baseUrl + path.
 */
public class ApiRepository extends ApiClient {

    public <T> void call(String baseUrl, String path, HttpCallback<T> callback, String... keyValues) {
        TreeMap<String, String> params = new TreeMap<>();
        // An unpaired trailing key is dropped, and a repeated key keeps its last value. Null
        // values become empty strings, so ("goodsId", "7", "couponId", null) gives {couponId=,
        // goodsId=7}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        newRequest().url(baseUrl).path(path).post(buildAuthParams(params), callback);
    }

    public void requestServices(String url, HttpCallback<ServiceBean> callback) {
        // No pairs are given, so the map is empty before buildAuthParams.
        call(url, "/server/service/config", callback);
    }

    /**
     * Device login by serial number; code is an invite code bound when the account is new.
     */
    public void login(String baseUrl, String code, HttpCallback<UserLoginBean> callback) {
        call(baseUrl, "/server/user/login", callback, "code", code);
    }
}
