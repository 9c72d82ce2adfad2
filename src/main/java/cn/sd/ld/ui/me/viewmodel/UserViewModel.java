/*
 * Exposes account actions for the UI: cooperation info, password recovery, login and account
 * switch, user info, phone and password changes, promotions and rewards. Each action sends one
 * request through the inherited userRepo to serviceBean's base address and answers by publishing
 * an event with a type string on getResultLiveData2. Login results and cooperation data are also
 * persisted in userInfoStore, and a login stores the returned token on the repository. Errors go
 * through static handle* helpers that forward to logError. serviceBean must be set before any
 * action, because every request reads its URL first.
 */
package cn.sd.ld.ui.me.viewmodel;

import entity.PromotionInfo;
import entity.RewardInfo;

import cn.sd.ld.ui.bean.CooperationBean;
import cn.sd.ld.ui.bean.FindPwdBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import cn.sd.ld.ui.model.MainViewModel;

import app.base.ApiClient;

import java.util.List;

import event.EventMessage;

import http.HttpCallback;

/**
 * Shares one result stream, so observers must tell the actions apart by event type. Plain
 * "success" and "fail" are used by several actions.
 */
public class UserViewModel extends MainViewModel {

    /**
     * On success, the data is cached under "coop" before the event is set, so getCooperation
     * already returns it when observers react.
     */
    public void fetchCooperation() {
        userRepo.requestCooperation(serviceBean.getUrl(), new HttpCallback<CooperationBean>() {
            @Override
            public void onSuccess(CooperationBean data) {
                userInfoStore.encode("coop", data);
                getResultLiveData2().setValue(createEvent("success", data));
            }

            @Override
            public void onError(Throwable t) {
                handleCooperationFetchError(UserViewModel.this, t);
                getResultLiveData2().setValue(createEvent("fail", t));
            }
        });
    }

    /**
     * Reads back whatever fetchCooperation last stored under "coop"; no request is made.
     */
    public CooperationBean getCooperation() {
        return userInfoStore.decodeParcelable("coop", CooperationBean.class);
    }

    public void findPassword(String username, String validateCode) {
        userRepo.requestFindPwd(serviceBean.getUrl(), username, validateCode, new HttpCallback<FindPwdBean>() {
            @Override
            public void onSuccess(FindPwdBean data) {
                // This callback uses postValue, which LiveData allows from any thread. Callbacks
                // that use setValue must be delivered on the main thread.
                getResultLiveData2().postValue(createEvent("pwd_success", data));
            }

            @Override
            public void onError(Throwable t) {
                handleFindPwdError(UserViewModel.this, t);
                getResultLiveData2().postValue(createEvent("pwd_fail", null));
            }
        });
    }

    /**
     * On success, the login bean is stored under "user_login" and its token goes on the repository
     * before observers hear "login_success". Failure is reported with type "-1" and no data.
     */
    public void login(String username, String password) {
        userRepo.requestLogin(serviceBean.getUrl(), username, password, new HttpCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                userInfoStore.encode("user_login", data);
                getRepository(UserViewModel.this).setToken(data.getToken());
                EventMessage eventMessage = createEvent("login_success", data);
                getResultLiveData2().postValue(eventMessage);
            }

            @Override
            public void onError(Throwable t) {
                handleLoginError(UserViewModel.this, t);
                EventMessage eventMessage = createEvent("-1", null);
                getResultLiveData2().postValue(eventMessage);
            }
        });
    }

    /**
     * Signs in as another account, then reloads the user info; onUserInfoLoaded posts "success".
     */
    public void changeAccount(String username, String password) {
        // Stores the login and token in the same order as login, so the user-info reload that
        // follows already uses the new token.
        userRepo.requestLogin(serviceBean.getUrl(), username, password, new HttpCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                userInfoStore.encode("user_login", data);
                getRepository(UserViewModel.this).setToken(data.getToken());
                loadUserInfo(true);
            }

            @Override
            public void onError(Throwable t) {
                handleLoginError(UserViewModel.this, t);
                // A failed switch reports "-1" like login, but through setValue rather than
                // postValue.
                getResultLiveData2().setValue(createEvent("-1", null));
            }
        });
    }

    /**
     * Gives the anonymous callbacks and static helpers access to the view model's userRepo.
     */
    public static ApiClient getRepository(UserViewModel viewModel) {
        return viewModel.userRepo;
    }

    /**
     * The handle* helpers differ only in name; each one just calls logError on the given view
     * model.
     */
    public static void handleLoginError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handlePasswordError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handleFindPwdError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handlePhoneChangeError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handleCooperationFetchError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handleUserInfoError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    /**
     * Passes flag and shouldNotify through to onUserInfoUpdated unchanged.
     */
    public static void saveUserInfo(UserViewModel viewModel, UserInfoBean data, int flag, boolean shouldNotify) {
        viewModel.onUserInfoUpdated(data, flag, shouldNotify);
    }

    /**
     * Hook from MainViewModel, called after user info loads. It publishes "success" with no data,
     * which completes changeAccount.
     */
    @Override
    public void onUserInfoLoaded() {
        getResultLiveData2().postValue(createEvent("success", null));
    }

    /**
     * A successful reply is handed to onUserInfoUpdated with flag 0 and notification on, and no
     * event is posted here. Only a failure posts "fail" directly.
     */
    public void fetchUserInfo(String uid, String nickname) {
        userRepo.requestUserInfo(serviceBean.getUrl(), uid, nickname, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                saveUserInfo(UserViewModel.this, data, 0, true);
            }

            @Override
            public void onError(Throwable t) {
                handleUserInfoError(UserViewModel.this, t);
                getResultLiveData2().postValue(createEvent("fail", null));
            }
        });
    }

    /**
     * The error event carries the Throwable itself, so observers of "fail" can get the cause.
     */
    public void updatePhone(String oldPhone, String newPhone) {
        userRepo.changePhone(serviceBean.getUrl(), oldPhone, newPhone, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                getResultLiveData2().setValue(createEvent("success", data));
            }

            @Override
            public void onError(Throwable t) {
                handlePhoneChangeError(UserViewModel.this, t);
                getResultLiveData2().setValue(createEvent("fail", t));
            }
        });
    }

    /**
     * Success carries no data even though the reply is a String, while failure carries the
     * Throwable.
     */
    public void updatePassword(String oldPassword, String newPassword) {
        userRepo.changePassword(serviceBean.getUrl(), oldPassword, newPassword, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                getResultLiveData2().postValue(createEvent("success", null));
            }

            @Override
            public void onError(Throwable t) {
                handlePasswordError(UserViewModel.this, t);
                getResultLiveData2().postValue(createEvent("fail", t));
            }
        });
    }

    /**
     * Failures here are not logged through a handle* helper; only the "promotes_fail" event
     * reports them.
     */
    public void fetchPromotions() {
        userRepo.requestPromotions(serviceBean.getUrl(), new HttpCallback<PromotionInfo>() {
            @Override
            public void onSuccess(PromotionInfo data) {
                getResultLiveData2().setValue(createEvent("promotes_success", data));
            }

            @Override
            public void onError(Throwable t) {
                getResultLiveData2().setValue(createEvent("promotes_fail", t));
            }
        });
    }

    /**
     * Delivers the reward list as returned; failures produce only a "reward_fail" event carrying
     * the Throwable.
     */
    public void fetchRewards() {
        userRepo.requestRewards(serviceBean.getUrl(), new HttpCallback<List<RewardInfo>>() {
            @Override
            public void onSuccess(List<RewardInfo> data) {
                getResultLiveData2().setValue(createEvent("reward_success", data));
            }

            @Override
            public void onError(Throwable t) {
                getResultLiveData2().setValue(createEvent("reward_fail", t));
            }
        });
    }
}
