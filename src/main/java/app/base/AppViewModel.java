/*
 * Base view model that caches service URLs, login data and user info from MMKV and exposes
 * LiveData for events and request results. The constructor opens three multi-process stores, and
 * loadCachedData fills serviceBean, loginBean, userName and userInfo from them. requestService
 * sends a request through RequestRepository to serviceBean's URL and turns the reply into an
 * ActionResult on resultLiveData. eventObservers is a static list shared by every instance; the
 * base activity and fragment add their own eventLiveData to it and remove it again.
 */
package app.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import common.AppUtils;

import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import cn.sd.ld.ui.helper.Utils;

import com.tencent.mmkv.MMKV;

import result.ActionResult;
import repository.RequestRepository;
import event.EventMessage;
import http.HttpCallback;
import network.ConnectionState;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 程序的 ViewModel基类
 */
public class AppViewModel extends ViewModel {

    /**
     * Static, so one list serves every view model; entries stay until removeEventObserver or
     * clearObservers.
     */
    public static List<MutableLiveData<EventMessage>> eventObservers = new ArrayList<MutableLiveData<EventMessage>>();//用来存放订阅者以及对象引用
    public MutableLiveData<Integer> integerLiveData = new MutableLiveData<>();
    public MutableLiveData<EventMessage> eventLiveData = new MutableLiveData<>();
    public MutableLiveData<ActionResult> resultLiveData = new MutableLiveData<>();
    public UserLoginBean loginBean;
    public UserInfoBean userInfo;
    public String userName;
    public ServiceBean serviceBean;
    public RequestRepository repository = new RequestRepository();
    public ConnectionState networkState = ConnectionState.getInstance(); // 网络状态
    public MMKV baseUrlStore;
    /**
     * Same "user_info" store in which ApiClient keeps "key_token".
     */
    public MMKV userInfoStore;
    public MMKV settingsStore;

    public AppViewModel() {
        baseUrlStore = MMKV.mmkvWithID("base_url", MMKV.MULTI_PROCESS_MODE);
        userInfoStore = MMKV.mmkvWithID("user_info", MMKV.MULTI_PROCESS_MODE);
        settingsStore = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
        // Runs in the constructor so the getters return cached values before any request is made.
        loadCachedData();
    }

    public String getSubtitle(Context context) {
        return "";
    }

    public void loadCachedData() {
        if (baseUrlStore.containsKey("service_urls")) {
            serviceBean = baseUrlStore.decodeParcelable("service_urls", ServiceBean.class);
        }
        if (userInfoStore.containsKey("user_login")) {
            loginBean = userInfoStore.decodeParcelable("user_login", UserLoginBean.class);
            // userName becomes "" when the decoded bean is null; when "user_login" is absent it
            // stays null.
            userName = loginBean == null ? "" : loginBean.getUserName();
        }
        if (userInfoStore.containsKey("user_info")) {
            userInfo = userInfoStore.decodeParcelable("user_info", UserInfoBean.class);
        }
    }

    public void setStatusBar(int statusBar) {
        // Kept in the base_url store; getStatusBar reads it back with 0 as default.
        baseUrlStore.encode("StatusBar", statusBar);
    }

    public int getStatusBar() {
        return baseUrlStore.decodeInt("StatusBar", 0);
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
        // Writes the "user_info" entry that loadCachedData reads on the next construction.
        userInfoStore.encode("user_info", userInfoBean);
    }

    public boolean setRoutingMode(boolean openAll) {
        // Writes routing mode "0" when openAll is true and "3" otherwise, then returns whether
        // saving "user_open_all" succeeded; isOpenAll reads that flag back.
        if (openAll) {
            settingsStore.encode("pref_routing_mode", "0");
        } else {
            settingsStore.encode("pref_routing_mode", "3");
        }
        return baseUrlStore.encode("user_open_all", openAll);
    }

    public String getUserName() {
        return userName;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public UserLoginBean getLoginBean() {
        return loginBean;
    }

    public ServiceBean getServiceBean() {
        return serviceBean;
    }

    public boolean isOpenAll() {
        // Returns false when the flag was never stored.
        if (baseUrlStore.containsKey("user_open_all")) {
            return baseUrlStore.decodeBool("user_open_all", false);
        }
        return false;
    }

    public boolean isLoggedOut() {
        return userInfoStore.decodeBool("isOut", false);
    }

    public void setLoggedOut(boolean loggedOut) {
        userInfoStore.encode("isOut", loggedOut);
    }

    public void addEventObserver(MutableLiveData<EventMessage> observable) {
        eventObservers.add(observable);//添加
    }

    public void clearObservers() {
        eventObservers.clear();
    }

    public void removeEventObserver(MutableLiveData<EventMessage> observable) {
        eventObservers.remove(observable);
    }

    public List<MutableLiveData<EventMessage>> getEventObservers() {
        return eventObservers;
    }

    public MutableLiveData<EventMessage> getEventLiveData() {
        return eventLiveData;
    }

    public MutableLiveData<ActionResult> getResultLiveData() {
        return resultLiveData;
    }

    public boolean isNetworkConnected() {
        // Reports not connected when there is no ConnectionState instance.
        if (this.networkState != null) {
            return networkState.isConnected();
        }
        return false;
    }

    public void logError(Throwable tr) {
        AppUtils.handleError(tr);
    }

    //创建全局事件
    public synchronized EventMessage createEvent(String action, Object data) {
        // Each call builds a new event; type is the string that onEvent switches on, such as
        // "service_success" with a ServiceBean as data.
        EventMessage event = new EventMessage();
        event.type = action;
        event.data = data;
        return event;
    }

    public String joinWithComma(List<String> strings) {
        // ["a","b","c"] gives "a,b,c" and a single element gives no comma; when Utils.isEmpty
        // reports the list empty the result is "".
        if (Utils.isEmpty(strings)) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            stringBuilder.append(strings.get(i));
            if (i + 1 < strings.size()) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public void requestServiceUrl(String path) {
        requestService(path, "");
    }

    public void requestService(String path, String action) {
        // serviceBean must already be set, from cache or a "service_success" event, because its
        // URL is read; every outcome posts an ActionResult carrying the given action so observers
        // can tell requests apart.
        HttpCallback<ActionResult> callback = new HttpCallback<ActionResult>() {
            @Override
            public void onError(Throwable e) {
                logError(e);
                ActionResult actionResult = ActionResult.create("",false,action);
                // setValue must be called on the main thread, so the repository has to deliver
                // this callback there.
                resultLiveData.setValue(actionResult);
            }

            @Override
            public void onSuccess(ActionResult result) {
                // Success needs a non-null reply with a non-empty URL; anything else is reported
                // as a failure with an empty URL.
                if (result != null && !TextUtils.isEmpty(result.getUrl())) {
                    resultLiveData.setValue(ActionResult.create(result.getUrl(),true, action));
                } else {
                    ActionResult actionResult = ActionResult.create("",false,action);
                    resultLiveData.setValue(actionResult);

                }
            }
        };
        repository.request(serviceBean.getUrl(), path, callback);
    }

    public void setServiceBean(ServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }
}
