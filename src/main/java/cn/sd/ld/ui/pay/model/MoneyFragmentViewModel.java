/*
 * Fetches, caches and persists lists of VIP plans for each coin type, creates payment orders and
 * performs code-based login, reporting each outcome as an EventMessage through LiveData.
 * loadVipList fixes currentKey first, and the selection getters and saveVipList then work on the
 * list cached under that key. A fetched list is marked up in place with a default selection and
 * discounts after it is put in the cache, so the cached and posted objects are the same and both
 * carry those changes. Callbacks use postValue, which may be called from any thread.
 */
package cn.sd.ld.ui.pay.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import common.AppUtils;

import cn.sd.ld.ui.bean.PayBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import cn.sd.ld.ui.bean.VipItemBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;

import com.tencent.mmkv.MMKV;

import account.UserRepository;

import payment.PayRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventMessage;

import http.HttpCallback;
import network.ServiceException;

import json.JsonParser;

import com.google.gson.reflect.TypeToken;

/**
 * Handles VIP plan lists per coin type, login and order creation. Plan lists are kept in memory in
 * vipListCache and as JSON in baseUrlStore. Login results go to loginResult; list and order
 * results go to getResultLiveData2().
 */
public class MoneyFragmentViewModel extends UserViewModel {
    public Map<String, List<VipItemBean>> vipListCache;
    public MutableLiveData<EventMessage> loginResult;
    public PayRepository payRepository;
    public UserRepository userRepository;

    /**
     * Coin type of the most recent loadVipList call. getSelectedIndex, getSelectedItem and
     * saveVipList read it, so they act on the list last requested.
     */
    public String currentKey;
    public MMKV vipListStore;


    public MoneyFragmentViewModel() {
        vipListCache = new HashMap<>();
        payRepository = new PayRepository();

        loginResult = new MutableLiveData<>();
        // Opened under the "vip_list" ID in multi-process mode. Plan JSON itself is written to the
        // inherited baseUrlStore.
        vipListStore = MMKV.mmkvWithID("vip_list", MMKV.MULTI_PROCESS_MODE);

        userRepository = new UserRepository();
    }

    /**
     * Example with fallback "30": "50" gives "50台"; "0", "abc", null or empty give "30台". A parse
     * failure leaves value at 0, so the fallback is used.
     */
    public String formatCoinTitle(String fallback, String coinValue) {
        String coin = String.format("%s台", fallback);
        if (!TextUtils.isEmpty(coinValue)) {
            int value = 0;
            try {
                value = Integer.parseInt(coinValue);
            } catch (Exception ex) {
            }
            coin = String.format("%s台", (value != 0) ? coinValue : fallback);
        }
        return coin;
    }

    public boolean isLoggedIn() {
        return userRepo.isLoggedIn();
    }

    public void logout() {
        userRepo.logout();
    }

    public void login(String loginCode) {
        // A missing serviceBean is first reloaded through the inherited loadCachedData, because
        // its URL is read for the request.
        if (null == serviceBean) {
            loadCachedData();
        }
        userRepository.login(serviceBean.getUrl(), loginCode, new HttpCallback<UserLoginBean>() {
            @Override
            public void onError(Throwable error) {
                // The posted event has only data set, with no type string.
                EventMessage result = new EventMessage();
                result.data = error;
                loginResult.postValue(result);
            }

            @Override
            public void onSuccess(UserLoginBean bean) {
                EventMessage result = null;
                // A login counts only when the response has a non-empty token. The bean is saved
                // under "user_login" and the token is handed to the repository before observers
                // are told.
                if (null != bean && !TextUtils.isEmpty(bean.getToken())) {
                    userInfoStore.encode("user_login", bean);
                    userRepository.setToken(bean.getToken());
                    result = createEvent("login_success", bean);
                } else {
                    // A response without a token is reported like an error, as an untyped event
                    // holding a new ServiceException.
                    result = new EventMessage();
                    result.data = new ServiceException();
                }
                loginResult.postValue(result);
            }
        });
    }


    public MutableLiveData<EventMessage> getResult() {
        return loginResult;
    }

    public void loadVipList(String coinType) {
        // Set before the cache check so that the selection getters refer to this coin type whether
        // the answer comes from memory or from the network.
        setCurrentKey(coinType);
        if (vipListCache.containsKey(coinType)) {
            // A cached list is reposted as it is, including whatever selection it currently holds,
            // and no request is made.
            getResultLiveData2().postValue(createEvent("success", vipListCache.get(coinType)));
        } else {
            payRepository.getVipList(serviceBean.getUrl(), coinType, new HttpCallback<List<VipItemBean>>() {
                @Override
                public void onError(Throwable e) {
                    EventMessage msg = createEvent("fail", e);
                    getResultLiveData2().postValue(msg);
                }

                // Marks the second plan (index 1) as selected when there are at least two. A
                // shorter list gets no selection, so getSelectedIndex returns -1 for it. Other
                // items' flags are not cleared.
                public final void selectDefaultVip(List<VipItemBean> data) {
                    if (!Utils.isEmpty(data) && data.size() >= 2) {
                        data.get(1).setSelected(true);
                    }
                }

                // discount in tenths: price / original price * 10
                public final void calculateDiscount(List<VipItemBean> data) {
                    try {
                        if (!Utils.isEmpty(data)) {
                            float price;
                            float originalPrice;
                            for (VipItemBean vipItemBean : data) {
                                price = vipItemBean.getPrice() / 100f;
                                originalPrice = vipItemBean.getOriginalPrice() / 100f;

                                // Both prices are divided by 100, which cancels in the ratio:
                                // price 2990 over original 5980 gives 29.9 / 59.8 * 10 = 5.0. An
                                // original price of 0 yields Infinity, or NaN if the price is also
                                // 0, before formatting.
                                float discount = price / originalPrice * 10;
                                vipItemBean.setDiscount(Float.parseFloat(AppUtils.formatFloat(discount)));
                            }
                        }
                    } catch (Exception ex) {
                        // An exception ends the loop, so items after the failing one keep their
                        // previous discount.
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(List<VipItemBean> data) {
                    // The list is cached before it is marked up, but as the same object, so the
                    // cached entry also gets the default selection and the discounts.
                    vipListCache.put(coinType, data);
                    selectDefaultVip(data);
                    calculateDiscount(data);

                    JsonParser jsonParser = new JsonParser();
                    String jsonData = jsonParser.toJson(data);
                    // Written after the mark-up under the coin type key, which is the key
                    // getCachedVipList later reads.
                    baseUrlStore.encode(coinType, jsonData);
                    getResultLiveData2().postValue(createEvent("success", data));
                }
            });
        }
    }

    public List<VipItemBean> getCachedVipList(String coinType) {
        // Reads only the persisted copy. The in-memory cache is neither consulted nor filled, and
        // a missing key returns null.
        String jsonData = baseUrlStore.decodeString(coinType, "");
        if (!TextUtils.isEmpty(jsonData)) {
            // The anonymous TypeToken subclass keeps the List<VipItemBean> element type, which a
            // plain class literal would lose to erasure.
            TypeToken<List<VipItemBean>> typeToken = new TypeToken<List<VipItemBean>>() {
            };
            JsonParser jsonParser = new JsonParser();
            return jsonParser.fromJson(jsonData, typeToken.getType());
        }
        return null;
    }

    public List<VipItemBean> getVipList(String coinType) {
        // Memory only: returns null after clearCache or before the coin type's list has been
        // fetched.
        if (vipListCache.containsKey(coinType)) {
            return vipListCache.get(coinType);
        }
        return null;
    }

    public void clearCache() {
        // Persisted JSON in baseUrlStore is left in place.
        vipListCache.clear();
    }

    public void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    public int getSelectedIndex() {
        // Returns the index of the first selected non-null item in the current coin type's list. A
        // missing, empty or unselected list gives -1. Right after a fetch of two or more plans,
        // this is 1.
        if (vipListCache.containsKey(currentKey)) {
            List<VipItemBean> dataItems = vipListCache.get(currentKey);
            if (!Utils.isEmpty(dataItems)) {
                for (int i = 0; i < dataItems.size(); i++) {
                    VipItemBean itemBean = dataItems.get(i);
                    if (null != itemBean) {
                        if (itemBean.isSelected()) return i;
                    }
                }
            } else {
                return -1;
            }
        }
        return -1;
    }

    public VipItemBean getSelectedItem() {
        // Same search as getSelectedIndex, returning the item itself, or null where that method
        // returns -1.
        if (vipListCache.containsKey(currentKey)) {
            List<VipItemBean> dataItems = vipListCache.get(currentKey);
            if (!Utils.isEmpty(dataItems)) {
                for (int i = 0; i < dataItems.size(); i++) {
                    VipItemBean itemBean = dataItems.get(i);
                    if (null != itemBean) {
                        if (itemBean.isSelected()) return itemBean;
                    }
                }
            } else {
                return null;
            }
        }
        return null;
    }

    public void saveVipList(List<VipItemBean> datas) {
        // Replaces the in-memory list for currentKey only. Nothing is written to baseUrlStore.
        vipListCache.put(currentKey, datas);
    }

    public void createOrder(String goodsId, String coinType) {
        // Order outcomes share the LiveData used for list results and are told apart by the
        // "ordersuccess" and "orderfail" types. A failure is also passed to logError.
        payRepository.createOrder(serviceBean.getUrl(), goodsId, coinType, new HttpCallback<PayBean>() {
            @Override
            public void onError(Throwable error) {
                logError(error);
                EventMessage result = createEvent("orderfail", error);
                getResultLiveData2().postValue(result);
            }

            @Override
            public void onSuccess(PayBean bean) {
                EventMessage result = createEvent("ordersuccess", bean);
                getResultLiveData2().postValue(result);
            }
        });
    }
}
