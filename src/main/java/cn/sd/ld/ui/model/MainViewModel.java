/*
 * Main-screen view model that sends account and configuration requests to the current service URL
 * and turns each reply into an EventMessage on resultLiveData2, mostly typed "<ACTION>_success" or
 * "<ACTION>_fail". fetchServiceUrls walks candidate server addresses by index until one answers.
 * It then stores the returned configuration and starts a background thread that merges the
 * keyWord.txt asset into the routing preferences kept in the multi-process "SETTING" MMKV store.
 * User-info results also go out to every ResultCallback in the static callbacks list, which
 * addCallbacks fills and clearCallbacks empties.
 */
package cn.sd.ld.ui.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import common.AppUtils;
import common.Logger;

import cn.sd.ld.ui.bean.CouponBean;
import cn.sd.ld.ui.bean.DownLoadBean;
import cn.sd.ld.ui.bean.MyCouponBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.StartBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.helper.Utils;

import com.tencent.mmkv.MMKV;
import com.v2ray.ang.AngApplication;

import account.UserRepository;
import repository.ApiRepository;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ResultCallback;

import event.EventMessage;

import http.HttpCallback;
import network.ServiceException;

public class MainViewModel extends AppViewModel {
    /**
     * One result channel serves every request here, and observers tell replies apart by
     * EventMessage.type; getCoupon and loadMyCoupons both post the type "GET_COUPON_fail".
     */
    public MutableLiveData<EventMessage> resultLiveData2 = new MutableLiveData<>();
    public UserRepository userRepo = new UserRepository();
    public ApiRepository serviceRepo = new ApiRepository();
    /**
     * Static, so every MainViewModel instance shares one list; entries stay until clearCallbacks
     * runs, and the same fragment added twice is called twice.
     */
    public static List<ResultCallback> callbacks = new ArrayList<>();
    public String apkUrl;
    public String[] domainSuffixes = {"com", "org", "net"};
    public MMKV settings;

    public MainViewModel() {
        // Opens the same multi-process "SETTING" store that WelcomeViewModel opens, so routing
        // values written here are visible there.
        settings = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Runs loadKeywordRules on whatever thread executes it; startCheckTask gives it a new thread
     * so the asset read stays off the caller's thread.
     */
    public Runnable checkTask = this::loadKeywordRules;

    public void addCallbacks(List<BaseFragment> list) {
        if (Utils.isEmpty(list)) {
            return;
        }
        for (BaseFragment item : list) {
            // Each fragment must implement ResultCallback, or this cast throws ClassCastException;
            // a null or empty list returns before the loop.
            callbacks.add((ResultCallback) item);
        }
    }

    public void bindInvite(String code) {
        // Reports only success or failure; the server's reply string is not forwarded to
        // observers.
        userRepo.bindInviteCode(serviceBean.getUrl(), code, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                resultLiveData2.postValue(createEvent("BIND_INV_success", ""));
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                resultLiveData2.postValue(createEvent("BIND_INV_fail", ""));
            }
        });
    }

    /**
     * Empty hook that loadMyCoupons calls after it posts the list event, passing its type argument
     * as id.
     */
    public void onCouponsLoaded(String id, List<MyCouponBean> coupons) {

    }


    /**
     * Writes under the keys that WelcomeViewModel.getImageUrl and getImageLink read back from
     * baseUrlStore.
     */
    public void saveImageInfo(String url, String urlTo) {
        this.baseUrlStore.putString("GET_IMAGE_URL", url);
        this.baseUrlStore.putString("GET_IMAGE_LINK", urlTo);
    }

    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * Returns "" when no configuration is loaded or when index is past the end of its URL list;
     * with two URLs, index 2 gives "". fetchServiceUrls relies on that "" to end its retries.
     */
    public final String getServiceUrl(int index) {
        if (serviceBean == null) {
            return "";
        }
        String url = "";
        if (!Utils.isEmpty(serviceBean.getUrls()) && index < serviceBean.getUrls().size()) {
            url = serviceBean.getUrls().get(index);
        }
        Logger.log("XKW MAIN=" + serviceBean.toString());
        return url;
    }

    /**
     * Parses the string as whole minutes. "90" gives 1.5 hours, printed as "1.50小时", and "45"
     * gives "45分钟". Empty, non-numeric or "0" input gives "". Values under 60, negatives included,
     * keep the minute form, and the hour figure is formatted with the default locale.
     */
    public String formatDuration(String durationStr) {
        if (TextUtils.isEmpty(durationStr)) {
            return "";
        }
        int minutes;
        try {
            minutes = Integer.parseInt(durationStr);
        } catch (NumberFormatException e) {
            return "";
        }
        if (minutes == 0) {
            return "";
        } else if (minutes >= 60) {
            double hours = minutes / 60.0;
            return String.format("%.2f小时", hours);
        } else {
            return String.format("%d分钟", minutes);
        }
    }


    /**
     * Only a first launch shows the gift time; otherwise "" comes back without the login bean
     * ever being read.
     */
    public String formatRemainingTime(boolean isFirstLaunch) {
        if (!isFirstLaunch) {
            return "";
        }
        String duration = getLoginBean().getDuration();
        return formatDuration(duration);
    }

    /**
     * Rebuilds both routing preferences from an asset file that holds one rule per line. The
     * blocked value uses the file lines alone. The direct value is the file lines followed by the
     * previously saved direct entries split on commas, with no deduplication. Any exception is
     * caught and only printed.
     */
    public void loadRoutingFile(String assetPath) {
        try {
            InputStreamReader reader = new InputStreamReader(AngApplication.Companion.get().getResources().getAssets().open(assetPath));
            BufferedReader bufferedReader = new BufferedReader(reader);
            List<String> newDirects = new ArrayList<>();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                newDirects.add(line);
            }
            // Taken before the saved entries are appended, so the blocked value holds only the
            // asset lines.
            String blocked = joinWithComma(newDirects);
            Logger.log("====>" + blocked);
            String savedDirect = this.settings.decodeString("pref_v2ray_routing_direct", "");
            if (!TextUtils.isEmpty(savedDirect)) {
                String[] savedEntries = savedDirect.split(",");
                for (int i = 0; i < savedEntries.length; i++) {
                    newDirects.add(savedEntries[i]);
                }
            }
            String direct = joinWithComma(newDirects);

            this.settings.encode("pref_v2ray_routing_direct", direct);
            this.settings.encode("pref_v2ray_routing_blocked", blocked);
            bufferedReader.close();
            reader.close();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void startCheckTask() {
        // Each call starts a fresh thread that runs checkTask.
        new Thread(checkTask).start();
    }

    private void loadKeywordRules() {
        loadRoutingFile("keyWord.txt");
    }

    public MutableLiveData<EventMessage> getResultLiveData2() {
        return resultLiveData2;
    }

    /**
     * Stores the info first, then runs the onUserInfoLoaded hook, then passes info, onFrom and
     * loadBase to each registered callback in the order they were added.
     */
    public void onUserInfoUpdated(UserInfoBean info, int onFrom, boolean loadBase) {
        setUserInfo(info);
        onUserInfoLoaded();
        if (Utils.isEmpty(callbacks)) {
            return;
        }
        for (ResultCallback callback : callbacks) {
            callback.onResult(info, onFrom, loadBase);
        }
    }

    public void onUserInfoLoaded() {

    }

    /**
     * Unlike onUserInfoUpdated, re-sends the stored userInfo, always with loadBase false, and
     * passes type as the onFrom value.
     */
    public void notifyCallbacks(int type) {
        for (ResultCallback callback : callbacks) {
            callback.onResult(userInfo, type, false);
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }


    public void getCoupon(String id) {
        userRepo.claimCoupon(serviceBean.getUrl(), id, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                resultLiveData2.postValue(createEvent("GET_COUPON_success", s));
            }

            @Override
            public void onError(Throwable e) {
                // A ServiceException with code "50002" is posted with that code as its own event
                // type and is not logged; any other error is logged and reported as
                // GET_COUPON_fail.
                if (e instanceof ServiceException) {
                    ServiceException exception = (ServiceException) e;
                    String code = exception.getCode();
                    if ("50002".equals(code)) {
                        resultLiveData2.postValue(createEvent("50002", ""));
                        return;
                    }
                }
                logError(e);
                resultLiveData2.postValue(createEvent("GET_COUPON_fail", ""));
            }
        });
    }

    public void loadCoupons() {
        userRepo.getCoupons(serviceBean.getUrl(), new HttpCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> list) {
                resultLiveData2.setValue(createEvent("COUPON_LIST_success", list));
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so observers get no event for them.
                logError(e);
            }
        });
    }

    public void loadMyCoupons(String type) {
        userRepo.fetchMyCoupons(serviceBean.getUrl(), type, new HttpCallback<List<MyCouponBean>>() {
            @Override
            public void onSuccess(List<MyCouponBean> list) {
                // The list event is set before the onCouponsLoaded hook runs.
                resultLiveData2.setValue(createEvent("GET_MY_COUPON_success", list));
                onCouponsLoaded(type, list);
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                // Carries the Throwable itself as data, while getCoupon's failure event of the
                // same type carries "".
                resultLiveData2.setValue(createEvent("GET_COUPON_fail", e));
            }
        });
    }

    public void fetchServices() {
        fetchServiceUrls(0);
    }


    /**
     * Before any success (empty VERSION_NAME), or under any other marker, the address comes from
     * AppUtils.getServerUrl(index); once "v2.0.6" is stored, it comes from the loaded
     * configuration's URL list. Each failed request calls this again with index + 1. With two
     * configured URLs the tries go 0 and 1, then index 2 yields "" and GET_SERVER_ALL_fail ends
     * the chain.
     */
    public final void fetchServiceUrls(int index) {
        String serverDef = baseUrlStore.getString("VERSION_NAME", "");
        String allUrl = "";
        if (TextUtils.isEmpty(serverDef)) {
            Logger.log("XKW MIAN= 请求新地址=" + serverDef);
            allUrl = AppUtils.getServerUrl(index);
        } else {
            if (serverDef.equals("v2.0.6")) {
                allUrl = getServiceUrl(index);
                Logger.log("XKW MAIN= 请求新地址3=" + serverDef + "url = " + allUrl);
            } else {
                Logger.log("XKW MAIN= 请求新地址2=" + serverDef);
                allUrl = AppUtils.getServerUrl(index);
            }
        }
        Logger.log("MAIN GET URL= " + allUrl);
        if (TextUtils.isEmpty(allUrl)) {
            resultLiveData2.setValue(createEvent("GET_SERVER_ALL_fail", "fail"));
            return;
        }
        serviceRepo.requestServices(allUrl, new HttpCallback<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean urlBean) {
                // Storing "v2.0.6" switches later calls to the configured URL list.
                baseUrlStore.putString("VERSION_NAME", "v2.0.6");
                if (urlBean != null) {
                    MainViewModel.this.baseUrlStore.encode("service_urls", urlBean);
                    // The routes overwrite the saved direct value before startCheckTask runs, so
                    // the background merge appends them after the keyWord.txt lines.
                    settings.encode("pref_v2ray_routing_direct", joinWithComma(urlBean.getRoutes()));
                    startCheckTask();
                }
                // The in-memory configuration is replaced and broadcast only when one was already
                // loaded and its version string differs; a first configuration is persisted, but
                // serviceBean is not set here.
                if (serviceBean == null || urlBean == null) {
                } else {
                    if (!serviceBean.getVersion().equals(urlBean.getVersion())) {
                        serviceBean = urlBean;
                        EventMessage message = new EventMessage();
                        message.type = "service_success";
                        message.data = urlBean;
                        // Every observer returned by getEventObservers receives the same message
                        // object.
                        for (MutableLiveData<EventMessage> eventMessageMutableLiveData : getEventObservers()) {
                            eventMessageMutableLiveData.setValue(message);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // try the next server address
                int next = index + 1;
                fetchServiceUrls(next);
            }
        });
    }

    public void loadStartImage() {
        userRepo.fetchStartImage(serviceBean.getUrl(), new HttpCallback<StartBean>() {
            @Override
            public void onSuccess(StartBean startBean) {
                Logger.log("-----> 接收到" + startBean.toString());
                // An empty image URL clears the stored image info and posts nothing; otherwise the
                // bean goes to observers and nothing is stored here.
                if (TextUtils.isEmpty(startBean.getImageUrl())) {
                    saveImageInfo("", "");
                    return;
                }
                getResultLiveData2().postValue(createEvent("GET_START_IMAGEsuccess", startBean));
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void checkUpdate() {
        userRepo.fetchUpdateInfo(serviceBean.getUrl(), new HttpCallback<DownLoadBean>() {
            @Override
            public void onSuccess(DownLoadBean bean) {
                // A null reply leaves apkUrl unchanged, but GET_UPDATE_APK is still sent with the
                // null bean.
                if (bean != null) {
                   setApkUrl(bean.getDownloadUrl());
                }
                resultLiveData2.setValue(createEvent("GET_UPDATE_APK", bean));
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void loadUserInfo(boolean loadBase) {
        userRepo.fetchUserInfo(serviceBean.getUrl(), new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean info) {
                Logger.log(info.toString());
                EventMessage message = new EventMessage();
                message.type = "IVN_success";
                message.data = info;
                // Registered callbacks are notified before the IVN_success event is set.
                onUserInfoUpdated(info, 0, loadBase);
                resultLiveData2.setValue(message);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
