/*
 * Resolves which service addresses to use and tests them one after another until a user-info
 * request succeeds. Address pairs come from a brand-keyed table or, failing that, a fixed default
 * entry, and the first element is fetched as text. A JSON reply is parsed into a RepairKey, which
 * is turned into exactly three candidate addresses. tryServiceUrl and loadUserInfo call each other
 * in a loop that shares retryIndex: each failure moves to the next address. The loop ends with a
 * "fail" event on result, or with a saved service bean and a "success" event.
 */
package cn.sd.ld.ui.me.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import common.Logger;

import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.model.MainViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventMessage;

import http.HttpCallback;

import json.JsonParser;

import entity.RepairKey;

/**
 * Relies on state inherited from MainViewModel: userRepo for requests, userInfo for the brand, and
 * serviceBean, baseUrlStore and getEventObservers for storing and announcing the chosen service.
 */
public class RepairToolsViewModel extends MainViewModel {

    /**
     * Keyed by the user's brand string. Each value is a two-element array: index 0 is a path
     * starting with a slash, and index 1 is a second address.
     */
    public Map<String, String[]> userServiceUrls = new HashMap<>();

    /**
     * Same two-element layout as userServiceUrls, under short keys. Only the "wz" entry is read
     * here, through getDefaultUrl.
     */
    public Map<String, String[]> defaultServiceUrls = new HashMap<>();

    public RepairToolsViewModel() {
        userServiceUrls.put("frog", new String[] { "/qw_assignURL.txt", "https://code.example/team/qw/blob/master/QWREADME.md" });
        userServiceUrls.put("bee", new String[] { "/fn_assignURL.txt", "https://code.example/team/bee/blob/master/FNREADME.md" });
        userServiceUrls.put("qihao",
                new String[] { "/qh_assignURL.txt", "https://code.example/team/qh/blob/master/QHREADME.md" });
        userServiceUrls.put("wangzi",
                new String[] { "/wz_assignURL.txt", "https://code.example/team/wz/blob/master/WZREADME.md" });
        userServiceUrls.put("qingting", new String[] { "/qt_assignURL.txt",
                "https://code.example/team/qt/blob/master/QTREADME.md" });

        defaultServiceUrls.put("qw", new String[] { "/qw_assignURL.txt", "https://code.example/team/qw/blob/master/QWREADME.md" });
        defaultServiceUrls.put("fn", new String[] { "/fn_assignURL.txt", "https://code.example/team/bee/blob/master/FNREADME.md" });
        defaultServiceUrls.put("qh",
                new String[] { "/qh_assignURL.txt", "https://code.example/team/qh/blob/master/QHREADME.md" });
        defaultServiceUrls.put("wz",
                new String[] { "/wz_assignURL.txt", "https://code.example/team/qh/blob/master/wzREADME.md" });
        defaultServiceUrls.put("qt",
                new String[] { "/qt_assignURL.txt", "https://code.example/team/qt/blob/master/QTREADME.md" });

    }

    /**
     * Receives every outcome event of this class: GET_AUTO_TEXT_success/fail, success and fail.
     */
    public MutableLiveData<EventMessage> result = new MutableLiveData<>();

    /**
     * Position in the current candidate array. It is reset to 0 whenever a retry chain ends, so
     * the next chain starts from the first address.
     */
    public int retryIndex;

    /**
     * Fetches element 0 of the resolved pair from server URL 0 and posts the raw text. The caller
     * is expected to pass that text to parseRepairKey.
     */
    public void fetchAutoText() {
        userRepo.requestText(common.AppUtils.getServerUrl(0), getRepairUrl(0), new HttpCallback<String>() {
            @Override
            public void onSuccess(String text) {
                Logger.log("=====>>>One = " + text);
                getResult().setValue(createEvent("GET_AUTO_TEXT_success", text));
            }

            @Override
            public void onError(Throwable t) {
                // On failure, the event carries element 1 of the same pair instead of an error, so
                // observers get the alternative address.
                getResult().setValue(createEvent("GET_AUTO_TEXT_fail", getRepairUrl(1)));
            }
        });
    }

    /**
     * Always reads the "wz" entry, whatever the brand. The index must be 0 or 1, or the array
     * access throws.
     */
    public final String getDefaultUrl(int i) {
        return defaultServiceUrls.get("wz")[i];
    }

    /**
     * Uses the brand's pair only when userInfo exists, its brand is non-empty and the brand is a
     * key in userServiceUrls. Every other case, including an unknown brand, falls back to
     * getDefaultUrl.
     */
    public String getRepairUrl(int i) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getBrand())
                && userServiceUrls.containsKey(userInfo.getBrand())) {
            String[] urls = userServiceUrls.get(userInfo.getBrand());
            if (urls != null) {
                return urls[i];
            }
        }
        return getDefaultUrl(i);
    }

    public MutableLiveData<EventMessage> getResult() {
        return result;
    }

    /**
     * Requests user info from one candidate address; urls is the full candidate array, so a
     * failure can continue with the next entry.
     */
    public final void loadUserInfo(String url, final String[] urls) {

        userRepo.fetchUserInfo(url, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                Logger.log("RepairToolsViewModel=====user=" + data.toString());
                // Clearing the cache and zeroing retryIndex before saving means later requests
                // start fresh and a later chain begins at address 0.
                userRepo.clearCache();
                retryIndex = 0;
                // When serviceBean is null, the success is only logged and reset: nothing is
                // stored and no event is posted.
                if (serviceBean != null) {
                    serviceBean.setUrl(url);
                    List<String> urlLists = new ArrayList<>();
                    for (String str : urls) {
                        urlLists.add(str);
                    }
                    // The bean keeps both the address that worked and the whole candidate list,
                    // and is persisted under "service_urls" before being made current.
                    serviceBean.setUrls(urlLists);
                    baseUrlStore.encode("service_urls", serviceBean);
                    setServiceBean(serviceBean);
                    getResult().setValue(createEvent("success", serviceBean));

                    // Besides result, every registered event observer gets a separate
                    // "service_success" message carrying the same bean.
                    for (MutableLiveData<EventMessage> eventMessageLiveData : getEventObservers()) {
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.type = "service_success";
                        eventMessage.data = serviceBean;
                        eventMessageLiveData.setValue(eventMessage);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Advances to the next candidate. tryServiceUrl ends the chain once the index
                // passes the array length.
                retryIndex++;
                tryServiceUrl(retryIndex, urls);
            }
        });
    }

    /**
     * Returns null for empty input without trying to parse, so callers handle one null case for
     * both empty and malformed JSON.
     */
    public RepairKey parseRepairKey(String json) {
        RepairKey repairKey = null;
        try {
            if (TextUtils.isEmpty(json))
                return repairKey;
            repairKey = new JsonParser().fromJson(json, RepairKey.class);
        } catch (Exception e) {
            // an unparsable response yields null
        }

        return repairKey;
    }

    public String[] extractUrls(RepairKey repairKey) {
        if (repairKey == null) {
            return null;
        }

        if (TextUtils.isEmpty(repairKey.getUrl())) {
            return null;
        }

        // Always returns three entries. Example: url "u" with backups ["b1"] gives [u,u,u]; with
        // ["b1","b2","b3"] it gives [u,b1,b2], and b3 is ignored.
        String[] urls = new String[3];
        urls[0] = repairKey.getUrl();

        // 添加backup URL (如果有)
        if (repairKey.getBackups() == null || repairKey.getBackups().isEmpty()
                || repairKey.getBackups().size() < 2) {
            urls[1] = repairKey.getUrl();
            urls[2] = repairKey.getUrl();
        } else {
            urls[1] = repairKey.getBackups().get(0);
            urls[2] = repairKey.getBackups().get(1);
        }

        return urls;
    }

    /**
     * Start a chain with index 0 while retryIndex is 0: skipping an empty entry increments the
     * retryIndex field rather than the index argument, so the two must match.
     */
    public void tryServiceUrl(int index, final String[] urls) {
        if (urls == null) {
            retryIndex = 0;
            getResult().setValue(createEvent("fail", "失败"));
            return;
        }
        // Example with three candidates: failures at 0, 1 and 2 leave retryIndex at 3, and 3 + 1 >
        // 3 ends the chain with "fail".
        if (index + 1 > urls.length) {
            Logger.log("RepairToolsViewModel=====超过数量，index=" + index);
            retryIndex = 0;
            getResult().setValue(createEvent("fail", "失败"));
            return;
        }
        Logger.log("RepairToolsViewModel=====url=" + urls[index] + "index = " + index);
        // Empty entries are skipped without a request. Recursion depth is bounded by the array
        // length.
        if (TextUtils.isEmpty(urls[index])) {
            retryIndex++;
            tryServiceUrl(retryIndex, urls);
        } else {
            loadUserInfo(urls[index], urls);
        }
    }


}
