/*
 * Drives view models and the API client directly against the local test server, with no activity
 * or fragment in between. Each test signs in, builds a view model, starts a call and waits with
 * waitFor until the answer lands on a MutableLiveData. event() clears that live data first, so a
 * value left by an earlier call cannot end the wait. Several tests stop the server midway so the
 * next call takes the network-failure path. The signing test posts hand-built parameter maps
 * through post(), which turns either callback into a plain return value.
 */
package cn.sd.ld.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.base.ApiClient;
import app.base.AppViewModel;
import app.cache.CacheEntry;
import app.cache.CacheHelper;
import app.cache.CacheTable;
import cn.sd.ld.ui.ApiTest;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.home.viewmodel.VIPType2ViewModel;
import cn.sd.ld.ui.me.viewmodel.RepairToolsViewModel;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;
import entity.PromotionInfo;
import entity.RewardInfo;
import event.EventMessage;
import http.HttpCallback;
import network.ServiceException;
import result.ActionResult;
import util.CipherUtils;

/** The public calls no screen starts yet, the request signing and the cache table, against the API stand-in. */
public class CallsWithoutScreensTest extends ApiTest {
    /**
     * MainViewModel.callbacks is static, so entries registered by an earlier test would otherwise
     * carry into this one; clearing it before each test keeps the tests independent of their
     * order.
     */
    @Before
    public void noFragmentsOfEarlierTests() {
        MainViewModel.callbacks.clear();
    }

    /** Runs a call and returns the event it answers with on the live data. */
    static EventMessage event(MutableLiveData<EventMessage> live, Runnable call) {
        // Resetting to null first is what lets the wait tell this call's answer apart from the
        // previous one; without it the wait would return at once with the old event.
        live.setValue(null);
        call.run();
        waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    /**
     * Shorthand for the event type, such as login_success or GET_COUPON_fail, which is all most
     * assertions check.
     */
    static String type(MutableLiveData<EventMessage> live, Runnable call) {
        return event(live, call).type;
    }

    /**
     * Logs the account in with the shared test password and fails the test at once unless the
     * event is login_success; later calls then run as this account, which the invite test relies
     * on.
     */
    static UserViewModel login(String email) {
        UserViewModel vm = new UserViewModel();
        assertEquals("login_success", type(vm.getResultLiveData2(), () -> vm.login(email, "123456")));
        return vm;
    }

    /** Posts the parameters as they are; the answer or the error. */
    static Object post(ApiClient client, String path, Map<String, String> params, String url) {
        // A one-slot array lets the anonymous callback hand its result out; either callback fills
        // it, so the wait ends on success and on error alike.
        Object[] out = new Object[1];
        client.newRequest().url(url).path(path).post(params, new HttpCallback<Object>() {
            public void onSuccess(Object o) { out[0] = o; }
            public void onError(Throwable e) { out[0] = e; }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /**
     * A ServiceException yields its own code, and any other answer, including a successful Map
     * body, is reported as 200.
     */
    static String code(Object answer) {
        return answer instanceof ServiceException ? ((ServiceException) answer).getCode() : "200";
    }

    @Test
    public void mainViewModelFormatsAndReportsFailures() {
        signIn();
        MainViewModel vm = new MainViewModel();
        MutableLiveData<EventMessage> live = vm.getResultLiveData2();
        // formatDuration takes minutes: 45 stays in minutes, while 90 is shown in hours with two
        // decimals (90 / 60 = 1.50); zero, non-numbers, the empty string and null all give an
        // empty string.
        assertEquals("45分钟", vm.formatDuration("45"));
        assertEquals("1.50小时", vm.formatDuration("90"));
        for (String none : new String[]{"0", "x", "", null}) assertEquals("", vm.formatDuration(none));
        assertEquals("", vm.formatRemainingTime(false));
        // Index 0 resolves to the test server's URL, while index 1 has no URL and gives an empty
        // string.
        assertEquals(server.url(), vm.getServiceUrl(0));
        assertEquals("", vm.getServiceUrl(1));

        // An unknown coupon id fails while the server is still up, so this failure comes from the
        // server's answer, not from the network.
        assertEquals("GET_COUPON_fail", type(live, () -> vm.getCoupon("none")));
        // From here on every request hits a stopped server.
        server.stop();
        assertEquals("GET_SERVER_ALL_fail", type(live, vm::fetchServices));
        // loadMyCoupons puts the network error itself, a Throwable, in the event data, under the
        // same GET_COUPON_fail type that getCoupon uses.
        assertTrue(event(live, () -> vm.loadMyCoupons("1")).data instanceof Throwable);
        assertEquals("GET_COUPON_fail", live.getValue().type);
    }

    @Test
    public void anInviteCodeBindsOnceAndRewardsItsOwner() {
        signIn();
        UserViewModel owner = login("svip@example.com");
        // An empty user id loads the signed-in account's own info, which carries the invite code
        // reused below.
        assertEquals("success", type(owner.getResultLiveData2(), () -> owner.fetchUserInfo("", null)));
        String code = owner.getUserInfo().getInviteCode();
        MainViewModel vm = new MainViewModel();
        // The owner is still the logged-in account here, so binding its own code is refused.
        assertEquals("own code", "BIND_INV_fail", type(vm.getResultLiveData2(), () -> vm.bindInvite(code)));

        // After switching to a second account the same code binds, and a repeat bind by that
        // account fails.
        login("test@example.com");
        assertEquals("BIND_INV_success", type(vm.getResultLiveData2(), () -> vm.bindInvite(code)));
        assertEquals("only once", "BIND_INV_fail", type(vm.getResultLiveData2(), () -> vm.bindInvite(code)));

        login("svip@example.com");
        // Back as the owner, exactly one promoted account and one reward are listed; the reward
        // text ends with the one-day VIP grant.
        PromotionInfo promotions = (PromotionInfo) event(owner.getResultLiveData2(), owner::fetchPromotions).data;
        assertEquals("promotes_success", owner.getResultLiveData2().getValue().type);
        assertEquals(1, promotions.getCount());
        assertEquals(1, promotions.getItems().size());
        @SuppressWarnings("unchecked")
        List<RewardInfo> rewards = (List<RewardInfo>) event(owner.getResultLiveData2(), owner::fetchRewards).data;
        assertEquals(1, rewards.size());
        assertTrue(rewards.get(0).getContent().endsWith("1 天VIP"));
    }

    @Test
    public void userViewModelReadsAndChangesTheAccount() {
        signIn();
        UserViewModel vm = login("test@example.com");
        MutableLiveData<EventMessage> live = vm.getResultLiveData2();
        assertEquals("success", type(live, () -> vm.fetchUserInfo("", "")));
        UserInfoBean info = vm.getUserInfo();
        assertEquals("test@example.com", info.getEmail());
        // Passing the account's own id succeeds, but appending a digit names a different account
        // and the call fails.
        assertEquals("success", type(live, () -> vm.fetchUserInfo(info.getUserId(), "")));
        assertEquals("another user", "fail", type(live, () -> vm.fetchUserInfo(info.getUserId() + "0", "")));

        // The first bind starts from an empty old number; once a phone is set, an empty old number
        // answers 40007 and a malformed new number answers 40008, and only the correct old number
        // with a valid new one goes through.
        assertEquals("success", type(live, () -> vm.updatePhone("", "13800000000")));
        assertEquals("40007", ((ServiceException) event(live, () -> vm.updatePhone("", "13900000000")).data).getCode());
        assertEquals("40008", ((ServiceException) event(live, () -> vm.updatePhone("13800000000", "phone")).data).getCode());
        assertEquals("success", type(live, () -> vm.updatePhone("13800000000", "13900000000")));

        // getCooperation stays null until fetchCooperation runs; afterwards even a brand-new
        // UserViewModel returns the contact, so the fetched value outlives the instance that
        // fetched it.
        assertNull(vm.getCooperation());
        assertEquals("success", type(live, vm::fetchCooperation));
        assertEquals("business@example.com", new UserViewModel().getCooperation().getContact());
    }

    @Test
    public void repairTextComesFromTheSettingsServerAtTheBrandsPath() throws Exception {
        RepairToolsViewModel vm = new RepairToolsViewModel();
        // Without user info the repair path is the wz one.
        assertEquals("/wz_assignURL.txt", vm.getRepairUrl(0));
        EventMessage text = event(vm.getResult(), vm::fetchAutoText);
        assertEquals("GET_AUTO_TEXT_success", text.type);
        // The fetched text comes back encrypted; decrypting it with the wz key must reveal the
        // test server's URL.
        assertTrue(CipherUtils.decrypt((String) text.data, "wz-repair-key").contains(server.url()));

        // Gson builds a bean with only its brand set; the brand frog switches both repair URLs to
        // the qw set, and any other brand falls back to wz.
        vm.userInfo = new Gson().fromJson("{\"brand\":\"frog\"}", UserInfoBean.class);
        assertEquals("/qw_assignURL.txt", vm.getRepairUrl(0));
        assertEquals("https://code.example/team/qw/blob/master/QWREADME.md", vm.getRepairUrl(1));
        vm.userInfo = new Gson().fromJson("{\"brand\":\"other\"}", UserInfoBean.class);
        assertEquals("/wz_assignURL.txt", vm.getRepairUrl(0));
        // With the server stopped, fetchAutoText still answers, under the fail type, with the
        // default URL at index 1 as its data.
        server.stop();
        text = event(vm.getResult(), vm::fetchAutoText);
        assertEquals("GET_AUTO_TEXT_fail", text.type);
        assertEquals(vm.getDefaultUrl(1), text.data);
    }

    @Test
    public void requestsAreSignedOverEveryParameterWithTheTokenOnlyWhenSet() {
        signIn();
        ApiClient client = new ApiClient();
        // A TreeMap keeps the keys sorted, which is why the expected key list is alphabetical;
        // buildAuthParams adds the client fields, the token and the sign.
        Map<String, String> p = client.buildAuthParams(new TreeMap<>());
        assertEquals(Arrays.asList("clientModel", "clientType", "promoteChannel", "rankVersion", "requestId",
                "requestTimestamp", "serialNumber", "sign", "token", "version"), new ArrayList<>(p.keySet()));
        assertEquals(Arrays.asList("Android", "TX100", "10", ApiClient.serialNumber, ApiClient.token, "v2.0.6"),
                Arrays.asList(p.get("clientType"), p.get("promoteChannel"), p.get("rankVersion"), p.get("serialNumber"), p.get("token"), p.get("version")));
        // The untouched map is accepted and the answer is a Map body.
        assertTrue(post(client, "/server/user/info", p, server.url()) instanceof Map);
        // Each field except the sign is changed in turn by appending 1, and every change must make
        // the server answer 40000, so the sign covers all of them, the token included.
        for (String key : p.keySet()) {
            if (key.equals("sign")) continue;
            TreeMap<String, String> changed = new TreeMap<>(p);
            changed.put(key, p.get(key) + "1");
            assertEquals(key, "40000", code(post(client, "/server/user/info", changed, server.url())));
        }
        // buildParams gives the fields without the token: the notice list still succeeds, while
        // user info answers 30010.
        Map<String, String> plain = client.buildParams(new TreeMap<>());
        assertFalse(plain.containsKey("token"));
        assertEquals("200", code(post(client, "/server/notice/list", plain, server.url())));
        assertEquals("30010", code(post(client, "/server/user/info", plain, server.url())));

        String token = ApiClient.token;
        // An empty token is left out of the signed parameters rather than sent empty.
        client.setToken("");
        assertFalse(client.buildAuthParams(new TreeMap<>()).containsKey("token"));
        client.setToken(token);
        // After the static token is cleared, a new client reloads it, so the value set by setToken
        // outlives the static field.
        ApiClient.token = null;
        new ApiClient();
        assertEquals("kept for the next instance", token, ApiClient.token);
    }

    @Test
    public void theSerialNumberIsStoredOnceAndTheDeviceIdOnceAccepted() {
        // The first client stores a random serial starting with ID, and later clients read that
        // same one back; once the privacy flag is set in noticeStore, the next client replaces it
        // with a different device value, which is then kept as well.
        new ApiClient();
        String random = ApiClient.serialNumber;
        assertTrue(random.startsWith("ID"));
        new ApiClient();
        assertEquals(random, ApiClient.serialNumber);
        new ApiClient().noticeStore.encode("privacy", true);
        new ApiClient();
        String device = ApiClient.serialNumber;
        assertNotEquals(random, device);
        new ApiClient();
        assertEquals(device, ApiClient.serialNumber);
    }

    @Test
    public void theCacheTableFindsTheFirstRowOfAKey() {
        CacheTable<ArrayList<String>> table = new CacheTable<>();
        CacheHelper helper = new CacheHelper();
        // Two rows are inserted under the same key straight through the helper's database;
        // findByKey returns the first one, a and b, not the later c.
        helper.getWritableDatabase().insert("cache_table", null, CacheEntry.getContentValues(new CacheEntry<>("nodes", new ArrayList<>(List.of("a", "b")))));
        helper.getWritableDatabase().insert("cache_table", null, CacheEntry.getContentValues(new CacheEntry<>("nodes", new ArrayList<>(List.of("c")))));
        assertEquals(List.of("a", "b"), table.findByKey("nodes").data);
        assertTrue(table.existsByKey("nodes"));
        // A key carrying a quote and a comment marker matches nothing, so the key is compared as a
        // literal value.
        assertNull(table.findByKey("nodes'--"));
        assertFalse(table.existsByKey("other"));
    }

    @Test
    public void theGameFlagsHaveTheirIcons() {
        VIPType2ViewModel vm = new VIPType2ViewModel();
        assertEquals(13, vm.count);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Set<String> icons = new HashSet<>(), titles = new HashSet<>();
        // HashSet.add returns false on a repeat, so each flag must have its own resource name and
        // its own title, and a drawable of nonzero width.
        for (VIPType2ViewModel.FlagItem item : vm.items) {
            assertTrue(icons.add(res.getResourceEntryName(item.iconRes)));
            assertTrue(res.getDrawable(item.iconRes, null).getIntrinsicWidth() > 0);
            assertTrue(titles.add(item.title));
        }
        assertTrue(icons.stream().allMatch(name -> name.startsWith("flag_")));
        assertEquals(13, titles.size());
    }

    @Test
    public void appViewModelAnswersSuccessOnlyWithAValue() {
        signIn();
        AppViewModel vm = new AppViewModel();
        // joinWithComma gives an empty string for null and places commas only between items.
        assertEquals("", vm.joinWithComma(null));
        assertEquals("a", vm.joinWithComma(List.of("a")));
        assertEquals("a,b,c", vm.joinWithComma(List.of("a", "b", "c")));
        assertFalse("never set", vm.isOpenAll());

        // The ActionResult's URL is the server URL plus invite.html, with the code as a query
        // parameter.
        vm.requestService("CODE1", "share");
        waitFor(() -> vm.getResultLiveData().getValue() != null);
        ActionResult result = vm.getResultLiveData().getValue();
        assertTrue(result.isSuccess());
        assertEquals(server.url() + "invite.html?code=CODE1", result.getUrl());
        server.stop();
        vm.requestServiceUrl("CODE1");
        // The wait compares against the earlier result object because the live data is not cleared
        // before this call; a failed request still posts an ActionResult, with isSuccess false and
        // an empty URL.
        waitFor(() -> vm.getResultLiveData().getValue() != result);
        assertFalse(vm.getResultLiveData().getValue().isSuccess());
        assertEquals("", vm.getResultLiveData().getValue().getUrl());
    }
}
