/*
 * Each method wraps one server endpoint: it passes a base URL, a path under /server and
 * alternating name/value parameter pairs to the inherited call, which delivers the parsed answer
 * to the HttpCallback as the typed bean. Sign-in state is only the inherited token: isLoggedIn
 * reads it and logout resets it. clearCache drops one key from the "base_url" MMKV store, so
 * configuration cached for the previous server is gone. requestText does not go through call; it
 * builds a raw request and hands back plain text.
 */
package account;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import cn.sd.ld.ui.bean.CooperationBean;
import cn.sd.ld.ui.bean.CouponBean;
import cn.sd.ld.ui.bean.CouponV2Bean;
import cn.sd.ld.ui.bean.DownLoadBean;
import cn.sd.ld.ui.bean.FindPwdBean;
import cn.sd.ld.ui.bean.MyCouponBean;
import cn.sd.ld.ui.bean.NoticeBean;
import cn.sd.ld.ui.bean.QuestionBean;
import cn.sd.ld.ui.bean.StartBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.bean.UserLoginBean;

import entity.PromotionInfo;
import entity.RewardInfo;

import java.util.List;

import http.HttpCallback;
import repository.ApiRepository;

/**
 * The signed-in account's requests (the view models' userRepo).
 */
public class UserRepository extends ApiRepository {

    public boolean isLoggedIn() {
        // TextUtils.isEmpty is true for both null and "", so a token that was never set and one
        // cleared by logout both count as signed out.
        return !TextUtils.isEmpty(token);
    }

    public void logout() {
        // Setting "" makes isLoggedIn false through the same isEmpty check; anything else setToken
        // does happens in ApiRepository.
        setToken("");
    }

    /**
     * Drops the cached service configuration of the previous server.
     */
    public void clearCache() {
        // MULTI_PROCESS_MODE makes the removal visible to other processes of the app that open the
        // same "base_url" store. Only the "service_urls" key is removed; other keys in that store
        // stay.
        MMKV.mmkvWithID("base_url", MMKV.MULTI_PROCESS_MODE).removeValueForKey("service_urls");
    }

    public void fetchUserInfo(String baseUrl, HttpCallback<UserInfoBean> callback) {
        // Same path as requestUserInfo, but sent with no parameters.
        call(baseUrl, "/server/user/info", callback);
    }

    /**
     * uid, when given, must be the signed-in account's.
     */
    public void requestUserInfo(String baseUrl, String uid, String nickname, HttpCallback<UserInfoBean> callback) {
        // Both pairs are always sent, in the order uid then nickname, even when a value is null.
        call(baseUrl, "/server/user/info", callback, "uid", uid, "nickname", nickname);
    }

    public void requestLogin(String baseUrl, String userName, String password, HttpCallback<UserLoginBean> callback) {
        // The credentials go out exactly as given, userName first and then password, and the
        // answer is parsed as UserLoginBean.
        call(baseUrl, "/server/user/email/login", callback, "userName", userName, "password", password);
    }

    /**
     * validateCode is the account's user id; the answer holds a new password.
     */
    public void requestFindPwd(String baseUrl, String userName, String validateCode, HttpCallback<FindPwdBean> callback) {
        // Both values are sent unchanged, userName first and then validateCode.
        call(baseUrl, "/server/user/password/find", callback, "userName", userName, "validateCode", validateCode);
    }

    public void changePassword(String baseUrl, String oldPassword, String newPassword, HttpCallback<String> callback) {
        // The answer is taken as a plain String rather than a bean.
        call(baseUrl, "/server/user/password", callback, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public void changePhone(String baseUrl, String oldPhone, String newPhone, HttpCallback<String> callback) {
        // The old and new numbers are sent as given, with no check that they differ.
        call(baseUrl, "/server/user/phone", callback, "oldPhone", oldPhone, "newPhone", newPhone);
    }

    public void bindInviteCode(String baseUrl, String inviteCode, HttpCallback<String> callback) {
        call(baseUrl, "/server/user/invite/bind", callback, "inviteCode", inviteCode);
    }

    public void getNotices(String baseUrl, HttpCallback<List<NoticeBean>> callback) {
        call(baseUrl, "/server/notice/list", callback);
    }

    public void getCouponV2(String baseUrl, HttpCallback<CouponV2Bean> callback) {
        call(baseUrl, "/server/coupon/banner", callback);
    }

    public void getCoupons(String baseUrl, HttpCallback<List<CouponBean>> callback) {
        call(baseUrl, "/server/coupon/list", callback);
    }

    /**
     * A second claim of the same coupon answers code 50002.
     */
    public void claimCoupon(String baseUrl, String couponId, HttpCallback<String> callback) {
        // couponId is the only parameter. A repeat claim reaches the callback through call like
        // any other server answer, so a caller that claims twice must expect 50002 rather than
        // success.
        call(baseUrl, "/server/coupon/receive", callback, "couponId", couponId);
    }

    public void fetchMyCoupons(String baseUrl, String type, HttpCallback<List<MyCouponBean>> callback) {
        // type is the only filter sent, forwarded unchanged.
        call(baseUrl, "/server/coupon/mine", callback, "type", type);
    }

    public void getQuestions(String baseUrl, HttpCallback<List<QuestionBean>> callback) {
        call(baseUrl, "/server/question/list", callback);
    }

    public void requestPromotions(String baseUrl, HttpCallback<PromotionInfo> callback) {
        call(baseUrl, "/server/promote/info", callback);
    }

    public void requestRewards(String baseUrl, HttpCallback<List<RewardInfo>> callback) {
        call(baseUrl, "/server/reward/list", callback);
    }

    public void requestCooperation(String baseUrl, HttpCallback<CooperationBean> callback) {
        call(baseUrl, "/server/cooperation", callback);
    }

    public void fetchStartImage(String baseUrl, HttpCallback<StartBean> callback) {
        call(baseUrl, "/server/start/image", callback);
    }

    public void fetchUpdateInfo(String baseUrl, HttpCallback<DownLoadBean> callback) {
        call(baseUrl, "/server/update/info", callback);
    }

    /**
     * Plain text at host + path (the repair key files).
     */
    public void requestText(String host, String path, HttpCallback<String> callback) {
        // host is set as the URL and path as the path, and text() hands the raw body to the
        // callback without bean parsing, which is why the callback type is String.
        newRequest().url(host).path(path).text(callback);
    }
}
