package app.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t_2;

import util.AppUtils;

import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import cn.sd.ld.ui.helper.Utils;

import com.tencent.mmkv.MMKV;

import model.ActionResult;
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
     * Static list shared by every view model. Activities and fragments add their event LiveData
     * when created and remove it on teardown. Duplicates are allowed, and remove drops only the
     * first match.
     */
    public static List<t_2<EventMessage>> eventObservers = new ArrayList<t_2<EventMessage>>();//用来存放订阅者以及对象引用
    public t_2<Integer> integerLiveData = new t_2<>();
    public t_2<EventMessage> eventLiveData = new t_2<>();
    public t_2<ActionResult> resultLiveData = new t_2<>();
    public UserLoginBean loginBean;
    public UserInfoBean userInfo;
    public String userName;
    public ServiceBean serviceBean;
    public RequestRepository repository = new RequestRepository();
    public ConnectionState networkState = ConnectionState.getInstance(); // 网络状态
    public MMKV baseUrlStore;
    public MMKV userInfoStore;
    public MMKV settingsStore;

    /**
     * Cached values are read once here. Later writes through another instance are not reflected in
     * these fields.
     */
    public AppViewModel() {
        baseUrlStore = MMKV.x("base_url", MMKV.MULTI_PROCESS_MODE);
        // Same store ID that ApiClient uses for the login token.
        userInfoStore = MMKV.x("user_info", MMKV.MULTI_PROCESS_MODE);
        settingsStore = MMKV.x("SETTING", MMKV.MULTI_PROCESS_MODE);
        loadCachedData();
    }

    public String getSubtitle(Context context) {
        return "";
    }

    public void loadCachedData() {
        if (baseUrlStore.b("service_urls")) {
            serviceBean = baseUrlStore.f("service_urls", ServiceBean.class);
        }
        if (userInfoStore.b("user_login")) {
            loginBean = userInfoStore.f("user_login", UserLoginBean.class);
            // userName becomes "" when the stored login bean is null.
            userName = loginBean == null ? "" : loginBean.getUserName();
        }
        if (userInfoStore.b("user_info")) {
            userInfo = userInfoStore.f("user_info", UserInfoBean.class);
        }
    }

    public void setStatusBar(int statusBar) {
        baseUrlStore.p("StatusBar", statusBar);
    }

    public int getStatusBar() {
        return baseUrlStore.e("StatusBar", 0);
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
        userInfoStore.q("user_info", userInfoBean);
    }

    /**
     * The routing string is written first either way. The return value comes from storing the
     * user_open_all flag.
     */
    public boolean setRoutingMode(boolean openAll) {
        if (openAll) {
            settingsStore.r("pref_routing_mode", "0");
        } else {
            settingsStore.r("pref_routing_mode", "3");
        }
        return baseUrlStore.t("user_open_all", openAll);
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

    /**
     * false when the flag was never stored.
     */
    public boolean isOpenAll() {
        if (baseUrlStore.b("user_open_all")) {
            return baseUrlStore.d("user_open_all", false);
        }
        return false;
    }

    public boolean isLoggedOut() {
        return userInfoStore.d("isOut", false);
    }

    public void setLoggedOut(boolean cache) {
        userInfoStore.t("isOut", cache);
    }

    public void addEventObserver(t_2<EventMessage> observable) {
        eventObservers.add(observable);//添加
    }

    public void clearObservers() {
        eventObservers.clear();
    }

    public void removeEventObserver(t_2<EventMessage> observable) {
        eventObservers.remove(observable);
    }

    public List<t_2<EventMessage>> getEventObservers() {
        return eventObservers;
    }

    public t_2<EventMessage> getEventLiveData() {
        return eventLiveData;
    }

    public t_2<ActionResult> getResultLiveData() {
        return resultLiveData;
    }

    public boolean isNetworkConnected() {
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
        EventMessage event = new EventMessage();
        event.action = action;
        event.data = data;
        return event;
    }

    /**
     * ["a","b","c"] gives "a,b,c". A null or empty list gives "".
     */
    public String joinWithComma(List<String> strings) {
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

    /**
     * Every outcome builds an ActionResult tagged with action. success is true only when the
     * response value is non-empty. Errors and empty responses carry an empty value.
     */
    public void requestService(String path, String action) {
        HttpCallback<ActionResult> callback = new HttpCallback<ActionResult>() {
            @Override
            public void onError(Throwable e) {
                logError(e);
                ActionResult actionResult = ActionResult.create("",false,action);
                resultLiveData.o(actionResult);
            }

            @Override
            public void onSuccess(ActionResult result) {
                if (result != null && !TextUtils.isEmpty(result.getValue())) {
                    resultLiveData.o(ActionResult.create(result.getValue(),true, action));
                } else {
                    ActionResult actionResult = ActionResult.create("",false,action);
                    resultLiveData.o(actionResult);

                }
            }
        };
        // serviceBean must already be set, from the cache or a service_success event, or this
        // throws NullPointerException.
        repository.request(serviceBean.getServiceUrl(), path, callback);
    }

    public void setServiceBean(ServiceBean this_serviceBean) {
        this.serviceBean = this_serviceBean;
    }
}
