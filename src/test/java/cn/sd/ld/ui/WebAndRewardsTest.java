/*
 * Exercises WebActivity and RewardActivity. It opens the invite page from MainWZActivity, drives
 * the WebView's clients by hand, and checks the title, the link handling and back navigation. It
 * also registers a second device with the user's invite code to fill the reward lists, then stops
 * the server to reach the error state. shown() waits until the reward list has switched adapters
 * and finished loading.
 */
package cn.sd.ld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.ApiClient;
import cn.sd.ld.ui.bean.UserLoginBean;
import http.HttpCallback;
import repository.ApiRepository;

/** WebActivity and RewardActivity against the API stand-in. */
public class WebAndRewardsTest extends ApiTest {
    MainWZActivity main() {
        // Seeding the same version keeps an update download from adding intents between the
        // launches the tests check.
        server.seed.setProperty("update.version", "v2.0.6"); // no update download in between
        MainWZActivity a = Robolectric.buildActivity(MainWZActivity.class, splash()).setup().get();
        waitFor(() -> a.viewModel.getUserInfo() != null);
        return a;
    }

    static Intent startedOf(Class<?> screen) {
        // Unlike the drain-all variants, this stops at the first match and leaves later intents
        // queued. With Void.class nothing matches, so it simply empties the queue.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    static String text(View row, int child) {
        // Reads the TextView at the given child index of a row or header layout.
        return ((TextView) ((ViewGroup) row).getChildAt(child)).getText().toString();
    }

    static void back(WebActivity w) {
        // Both the down and the up event are dispatched, so back is handled whichever of the two
        // the activity reacts to.
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The rows the list shows once laid out. */
    static RewardActivity shown(RewardActivity r, Object adapter) {
        // Waits until the list shows the given adapter and loading has ended, then idles 100 ms so
        // RecyclerView can lay out its child rows.
        waitFor(() -> r.binding.rvView.getAdapter() == adapter && !r.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return r;
    }

    @Test
    public void invitePageLoadsWithTitleBackOtherSchemesAndShareOpensEmptyRewards() {
        MainWZActivity a = main();
        // onClickInv is called with a null view, so it must not use its argument.
        a.onClickInv(null);
        Intent[] web = {null};
        waitFor(() -> (web[0] = startedOf(WebActivity.class)) != null);
        WebActivity w = Robolectric.buildActivity(WebActivity.class, web[0]).setup().get();
        WebView v = w.binding.wbView;
        String url = shadowOf(v).getLastLoadedUrl();
        assertEquals(server.url() + "invite.html?code=" + a.viewModel.getUserInfo().getInviteCode(), url);
        assertEquals("邀请好友", w.binding.tlt.binding.tvTitle.getText().toString());

        WebViewClient client = shadowOf(v).getWebViewClient();
        // The clients are called directly because Robolectric loads no page; page start shows the
        // loading dialog and page finish hides it.
        client.onPageStarted(v, url, null);
        assertTrue(w.loadingDialog.isShowing());
        client.onPageFinished(v, url);
        assertFalse(w.loadingDialog.isShowing());
        WebChromeClient chrome = shadowOf(v).getWebChromeClient();
        chrome.onReceivedTitle(v, url.substring("http://".length())); // a page without a title of its own
        assertEquals("邀请好友", w.binding.tlt.binding.tvTitle.getText().toString());
        chrome.onReceivedTitle(v, "邀请有礼");
        assertEquals("邀请有礼", w.binding.tlt.binding.tvTitle.getText().toString());

        // links: http(s) stay in the page, other schemes go to an outside app, if there is one
        assertFalse(client.shouldOverrideUrlLoading(v, server.url() + "site.html"));
        startedOf(Void.class);
        // A non-http scheme is overridden and sent out as an intent carrying that URI.
        assertTrue(client.shouldOverrideUrlLoading(v, "weixin://dl/chat"));
        assertEquals("weixin://dl/chat", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // With checkActivities(true), Robolectric throws when no activity handles an intent, so
        // the weixin link now ends in the not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(v, "weixin://dl/chat"));
        assertEquals("没有找到能打开的APP", ShadowToast.getTextOfLatestToast());
        WebView.WebViewTransport transport = v.new WebViewTransport();
        // onCreateWindow hands the new WebView back through the transport; its client must refuse
        // the scheme the same way.
        chrome.onCreateWindow(v, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        ShadowToast.reset();
        WebView window = transport.getWebView();
        assertTrue(shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, "weixin://dl/chat"));
        assertEquals("a new window's link too", "没有找到能打开的APP", ShadowToast.getTextOfLatestToast());
        // Activity checking is switched back off so that later launches in this test are recorded
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // the share variant: "我的奖励" opens the rewards, here none yet
        assertEquals(View.VISIBLE, w.binding.tlt.binding.tvRight.getVisibility());
        assertEquals("我的奖励", w.binding.tlt.binding.tvRight.getText().toString());
        w.binding.tlt.binding.tvRight.performClick();
        RewardActivity r = Robolectric.buildActivity(RewardActivity.class, startedOf(RewardActivity.class)).setup().get();
        // The rewards screen opens on the promotion adapter with a count of "0" and the empty
        // notice.
        shown(r, r.promoteAdapter);
        assertEquals(View.VISIBLE, r.binding.rlBuy.getVisibility());
        assertEquals("0", text(r.binding.rlBuy, 1));
        assertEquals(View.GONE, r.binding.rvView.getVisibility());
        assertEquals("暂无数据", r.binding.notice.getText().toString());
        r.binding.tlt.binding.tvRight.performClick();
        shown(r, r.rewardAdapter);
        assertEquals(View.GONE, r.binding.rlBuy.getVisibility());
        assertEquals(View.VISIBLE, r.binding.notice.getVisibility());
        assertEquals("暂无数据", r.binding.notice.getText().toString());

        // back goes back inside the page first, then leaves
        shadowOf(v).pushEntryToHistory(url);
        shadowOf(v).pushEntryToHistory(server.url() + "site.html");
        back(w);
        assertEquals(1, shadowOf(v).getGoBackInvocations());
        assertFalse(w.isFinishing());
        back(w);
        assertTrue(w.isFinishing());
    }

    /** Another device signs up with this invite code (the app's own client under another serial number). */
    void signUpWith(String baseUrl, String inviteCode) {
        ApiRepository repo = new ApiRepository();
        // The static serial number and token are swapped only while login is issued and restored
        // before the reply is awaited. The request therefore signs up as a new device, while the
        // rest of the test keeps the original session.
        String serial = ApiClient.serialNumber, token = ApiClient.token;
        ApiClient.serialNumber = "another-device";
        ApiClient.token = "";
        UserLoginBean[] got = {null};
        repo.login(baseUrl, inviteCode, new HttpCallback<UserLoginBean>() {
            public void onSuccess(UserLoginBean bean) {
                got[0] = bean;
            }

            public void onError(Throwable e) {
                // Any login failure is turned into an AssertionError.
                throw new AssertionError(e);
            }
        });
        ApiClient.serialNumber = serial;
        ApiClient.token = token;
        waitFor(() -> got[0] != null);
    }

    @Test
    public void rewardsFromPositionOneThenPromotionsWithDataThenAnError() {
        MainWZActivity a = main();
        signUpWith(a.viewModel.getServiceBean().getUrl(), a.viewModel.getUserInfo().getInviteCode());
        // Position 1 asks for the rewards tab. The screen first shows the promotion adapter, then
        // moves to the reward adapter after the 500 ms idle.
        Intent intent = new Intent(a, RewardActivity.class).putExtra("position", 1);
        RewardActivity r = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        shown(r, r.promoteAdapter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shown(r, r.rewardAdapter);
        assertTrue(r.binding.tlt.binding.tvRight.isSelected());
        assertEquals(View.GONE, r.binding.rlBuy.getVisibility());
        assertEquals(View.GONE, r.binding.notice.getVisibility());
        assertEquals(1, r.binding.rvView.getChildCount());
        // The row's text is also passed as the assertion message, so a failure shows what was
        // actually rendered.
        assertTrue(text(r.binding.rvView.getChildAt(0), 0), text(r.binding.rvView.getChildAt(0), 0).endsWith("获得 1 天VIP"));

        r.binding.tlt.binding.tvLeft.performClick();
        shown(r, r.promoteAdapter);
        assertEquals(View.VISIBLE, r.binding.rlBuy.getVisibility());
        assertEquals("1", text(r.binding.rlBuy, 1));
        // After the one sign-up, the header shows a count of 1 and the accumulated one-day VIP.
        assertEquals("累计获得 1 天VIP", text(r.binding.rlBuy, 2));
        assertEquals(1, r.binding.rvView.getChildCount());
        assertTrue(text(r.binding.rvView.getChildAt(0), 0).startsWith("wz"));

        // With the server stopped, switching tabs fails; the network notice replaces the list.
        server.stop();
        r.binding.tlt.binding.tvRight.performClick();
        waitFor(() -> r.binding.notice.getVisibility() == View.VISIBLE);
        assertEquals("网络异常，请检查网络后重试", r.binding.notice.getText().toString());
        assertEquals(View.GONE, r.binding.rvView.getVisibility());
    }
}
