/*
 * Each call reopens MAIN and re-splits ANG_CONFIGS on commas, so guids must be comma-free.
 * decodeServerConfig ignores JSON whose guid is not listed, and removeServer also clears
 * SELECTED_SERVER when it names that guid.
 */
package com.v2ray.ang.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.v2ray.ang.dto.ServerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the v2ray engine's MmkvManager. The servers live in the MMKV store "MAIN": each
 * as JSON under its guid, the guids comma-joined under "ANG_CONFIGS", beside the app's
 * SELECTED_SERVER.
 */
public final class MmkvManager {
    public static final MmkvManager INSTANCE = new MmkvManager();
    private static final String KEY_SERVERS = "ANG_CONFIGS";
    private static final String KEY_SELECTED = "SELECTED_SERVER";

    private MMKV mainStore() {
        return MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE);
    }

    public List<String> decodeServerList() {
        String list = mainStore().decodeString(KEY_SERVERS);
        return TextUtils.isEmpty(list) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list.split(",")));
    }

    /** Stores the server under guid, or a new guid when guid is empty; returns the guid. */
    public String encodeServerConfig(String guid, ServerConfig config) {
        String key = TextUtils.isEmpty(guid) ? UUID.randomUUID().toString().replace("-", "") : guid;
        mainStore().encode(key, new Gson().toJson(config));
        List<String> list = decodeServerList();
        if (!list.contains(key)) {
            list.add(key);
            mainStore().encode(KEY_SERVERS, TextUtils.join(",", list));
        }
        return key;
    }

    /** The server stored under guid, or null when there is none. */
    public ServerConfig decodeServerConfig(String guid) {
        if (TextUtils.isEmpty(guid) || !decodeServerList().contains(guid)) return null;
        return new Gson().fromJson(mainStore().decodeString(guid), ServerConfig.class);
    }

    public void removeServer(String guid) {
        MMKV main = mainStore();
        if (guid.equals(main.decodeString(KEY_SELECTED))) {
            main.removeValueForKey(KEY_SELECTED);
        }
        main.removeValueForKey(guid);
        List<String> list = decodeServerList();
        list.remove(guid);
        main.encode(KEY_SERVERS, TextUtils.join(",", list));
    }
}
