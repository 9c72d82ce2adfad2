/*
 * View model that finds a working server configuration and performs code login. fetchServiceUrls
 * tries server addresses by increasing index and saves the first configuration returned into
 * serviceBean, baseUrlStore and the shared "SETTING" routing preference, then posts it on
 * serviceResult. login posts its outcome on loginResult. The image URL and link it exposes are the
 * values MainViewModel.saveImageInfo writes.
 */
package cn.sd.ld.ui.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import common.AppUtils;
import common.Logger;

import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import cn.sd.ld.ui.helper.Utils;

import com.tencent.mmkv.MMKV;

import repository.ApiRepository;

import app.base.ApiClient;
import app.base.AppViewModel;

import event.EventMessage;

import http.HttpCallback;
import network.ServiceException;

public class WelcomeViewModel extends AppViewModel {
    public MMKV noticeSettings = MMKV.mmkvWithID("user_notice", MMKV.MULTI_PROCESS_MODE);
    public MutableLiveData<EventMessage> loginResult = new MutableLiveData<>();
    public MutableLiveData<EventMessage> serviceResult = new MutableLiveData<>();
    public ApiRepository apiRepo = new ApiRepository();
    public MMKV settings = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);

    public MutableLiveData<EventMessage> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<EventMessage> getServiceResult() {
        return serviceResult;
    }

    public void login(String code) {
        if (serviceBean == null) {
            // loadCachedData is called to restore serviceBean before its URL is read.
            loadCachedData();
        }
        apiRepo.login(serviceBean.getUrl(), code, new HttpCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean bean) {
                EventMessage message;
                // A reply without a token counts as a failure: the message gets no type and a bare
                // ServiceException as data, so observers can recognise success only by the type
                // "login_success".
                if (bean == null || TextUtils.isEmpty(bean.getToken())) {
                    message = new EventMessage();
                    message.data = new ServiceException();
                } else {
                    // The bean is persisted under "user_login" and the token is handed to the
                    // repository before observers hear of the success.
                    userInfoStore.encode("user_login", bean);
                    apiRepo.setToken(bean.getToken());
                    message = createEvent("login_success", bean);
                }
                loginResult.postValue(message);
            }

            @Override
            public void onError(Throwable e) {
                // Failures carry the Throwable as data and have no type.
                EventMessage message = new EventMessage();
                message.data = e;
                loginResult.postValue(message);
            }
        });
    }

    /**
     * Returns "" when no configuration is loaded, and fallback when index is past the URL list;
     * with two URLs, index 3 gives fallback. fetchServiceUrls passes "", so running off the list
     * ends its retries.
     */
    public final String getServiceUrl(int index, String fallback) {
        if (serviceBean == null) {
            return "";
        }
        String url = fallback;
        if (!Utils.isEmpty(serviceBean.getUrls()) && index < serviceBean.getUrls().size()) {
            url = serviceBean.getUrls().get(index);
        }
        return url;
    }


    public String getDeviceId(Context context) {
        // The context argument is not used; the id comes from ApiClient.
        return ApiClient.getDeviceId();
    }

    public String getImageLink() {
        // Reads the value MainViewModel.saveImageInfo stores under GET_IMAGE_LINK, or "" when none
        // was saved.
        return this.baseUrlStore.getString("GET_IMAGE_LINK", "");
    }

    public String getImageUrl() {
        return this.baseUrlStore.getString("GET_IMAGE_URL", "");
    }

    public void fetchServices() {
        fetchServiceUrls(0);
    }

    /**
     * Unlike MainViewModel's version, a missing serviceBean forces the AppUtils address, and a
     * null reply counts as a failed address. Otherwise the stored VERSION_NAME decides: "v2.0.6"
     * indexes into the loaded URL list, and anything else asks AppUtils.getServerUrl(index).
     */
    public final void fetchServiceUrls(int index) {
        String allUrl = "";
        if (serviceBean == null) {
            Logger.log("XKW Welcome= 请求新地址 1");
            allUrl = AppUtils.getServerUrl(index);
        } else {
            String serverDef = baseUrlStore.getString("VERSION_NAME", "");
            if (TextUtils.isEmpty(serverDef)) {
                Logger.log("XKW Welcome= 请求新地址 2");
                allUrl = AppUtils.getServerUrl(index);
            } else {
                if (serverDef.equals("v2.0.6")) {
                    Logger.log("XKW Welcome= 请求新地址 4");
                    allUrl = getServiceUrl(index, "");
                } else {
                    Logger.log("XKW Welcome= 请求新地址 3");
                    allUrl = AppUtils.getServerUrl(index);
                }
            }
        }
        Logger.log("get URL welcome = " + allUrl);
        // With no address left, a ServiceException under type "-1" tells observers the search
        // failed.
        if (TextUtils.isEmpty(allUrl)) {
            EventMessage message = new EventMessage();
            message.type = "-1";
            message.data = new ServiceException();
            serviceResult.postValue(message);
            return;
        }
        apiRepo.requestServices(allUrl, new HttpCallback<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean urlBean) {
                // An answer without a configuration is taken as a failed address.
                if (urlBean == null) {
                    fetchServiceUrls(index + 1);
                    return;
                }
                baseUrlStore.putString("VERSION_NAME", "v2.0.6");
                // Success always replaces serviceBean, with no version comparison.
                serviceBean = urlBean;
                EventMessage message = new EventMessage();
                message.type = "service_success";
                message.data = urlBean;
                baseUrlStore.encode("service_urls", urlBean);
                // Overwrites the saved direct routes with the configuration's routes; no
                // keyWord.txt merge follows here.
                WelcomeViewModel.this.settings.encode("pref_v2ray_routing_direct", joinWithComma(urlBean.getRoutes()));
                serviceResult.postValue(message);
            }

            @Override
            public void onError(Throwable e) {
                // try the next server address
                int next = index + 1;
                fetchServiceUrls(next);
            }
        });
    }

}
