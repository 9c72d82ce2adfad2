package cn.sd.ld.ui.me.viewmodel;

import entity.PromotionInfo;
import entity.RewardInfo;

import cn.sd.ld.ui.bean.CooperationBean;
import cn.sd.ld.ui.bean.FindPwdBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import cn.sd.ld.ui.model.MainViewModel;

import api.ApiClient;

import java.util.List;

import event.EventMessage;

import callback.HttpCallback;

public class UserViewModel extends MainViewModel {

    public void fetchCooperation() {
        userRepo.requestCooperation(service.getKey(), new HttpCallback<CooperationBean>() {
            @Override
            public void onSuccess(CooperationBean data) {
                store.put("coop", data);
                getResultLiveData2().o(createEvent("success", data));
            }

            @Override
            public void onFailure(Throwable t) {
                handleCooperationFetchError(UserViewModel.this, t);
                getResultLiveData2().o(createEvent("fail", t));
            }
        });
    }

    public CooperationBean getCooperation() {
        CooperationBean data = store.get("coop", CooperationBean.class);
        return data;
    }

    public void findPassword(String username, String validateCode) {
        userRepo.requestFindPwd(service.getKey(), username, validateCode, new HttpCallback<FindPwdBean>() {
            @Override
            public void onSuccess(FindPwdBean data) {
                getResultLiveData2().l(createEvent("pwd_success", data));
            }

            @Override
            public void onFailure(Throwable t) {
                handleFindPwdError(UserViewModel.this, t);
                getResultLiveData2().l(createEvent("pwd_fail", null));
            }
        });
    }

    public void login(String username, String password) {
        userRepo.requestLogin(service.getKey(), username, password, new HttpCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                store.put("user_login", data);
                getRepository(UserViewModel.this).saveToken(data.getToken());
                EventMessage eventMessage = createEvent("login_success", data);
                getResultLiveData2().l(eventMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                handleLoginError(UserViewModel.this, t);
                EventMessage eventMessage = createEvent("-1", null);
                getResultLiveData2().l(eventMessage);
            }
        });
    }

    public static ApiClient getRepository(UserViewModel viewModel) {
        return viewModel.userRepo;
    }

    public static void handleLoginError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handlePasswordError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handleFindPwdError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handleResetError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handleCooperationFetchError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void handleUserInfoError(UserViewModel viewModel, Throwable e) {
        viewModel.logError(e);
    }

    public static void saveUserInfo(UserViewModel viewModel, UserInfoBean data, int flag, boolean shouldNotify) {
        viewModel.onUserInfoUpdated(data, flag, shouldNotify);
    }

    @Override
    public void onUserInfoLoaded() {
        getResultLiveData2().l(createEvent("success", null));
    }

    public void fetchUserInfo(String uid, String nickname) {
        userRepo.requestUserInfo(service.getKey(), uid, nickname, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                saveUserInfo(UserViewModel.this, data, 0, true);
            }

            @Override
            public void onFailure(Throwable t) {
                handleUserInfoError(UserViewModel.this, t);
                getResultLiveData2().l(createEvent("fail", null));
            }
        });
    }

    public void updatePhone(String oldPhone, String newPhone) {
        userRepo.changePhone(service.getKey(), oldPhone, newPhone, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                getResultLiveData2().o(createEvent("success", data));
            }

            @Override
            public void onFailure(Throwable t) {
                handleResetError(UserViewModel.this, t);
                getResultLiveData2().o(createEvent("fail", t));
            }
        });
    }

    public void updatePassword(String oldPassword, String newPassword) {
        userRepo.changePassword(service.getKey(), oldPassword, newPassword, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                getResultLiveData2().l(createEvent("success", null));
            }

            @Override
            public void onFailure(Throwable t) {
                handlePasswordError(UserViewModel.this, t);
            }
        });
    }

    public void fetchPromotions() {
        userRepo.requestPromotions(service.getKey(), new HttpCallback<PromotionInfo>() {
            @Override
            public void onSuccess(PromotionInfo data) {
                getResultLiveData2().o(createEvent("promotes_success", data));
            }

            @Override
            public void onFailure(Throwable t) {
                getResultLiveData2().o(createEvent("promotes_fail", t));
            }
        });
    }

    public void fetchRewards() {
        userRepo.requestRewards(service.getKey(), new HttpCallback<List<RewardInfo>>() {
            @Override
            public void onSuccess(List<RewardInfo> data) {
                getResultLiveData2().o(createEvent("reward_success", data));
            }

            @Override
            public void onFailure(Throwable t) {
                getResultLiveData2().o(createEvent("reward_success", t));
            }
        });
    }
}
