/*
 * Drives the home tabs of MainWZActivity and MainBirdActivity under Robolectric against ApiTest's
 * server. Each test signs in through the splash view models, opens a main screen with
 * ConnectTimeService bound to a real instance, taps the connect button and checks the button state
 * next to ConnectionState. In these asserts, button state 0 is off and 1 is connected. Robolectric
 * does not launch started activities, so node picking builds NodesActivity from the intent the
 * home tab started and delivers its result back by hand. ClickUtils keeps static state across
 * tests, so every tap goes through click.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import app.privacy.PrivacyDialogFragment;
import app.base.BaseFragment;
import cn.sd.ld.ui.ApiTest;
import cn.sd.ld.ui.ConnectTimeService;
import cn.sd.ld.ui.MainBirdActivity;
import cn.sd.ld.ui.MainWZActivity;
import cn.sd.ld.ui.WebActivity;
import cn.sd.ld.ui.bean.NodeInfoBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.home.NodesActivity;
import cn.sd.ld.ui.home.viewmodel.HomeFragmentViewModel;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;
import cn.sd.ld.ui.model.WelcomeViewModel;

import com.google.gson.Gson;
import com.prince.wz.R;
import com.v2ray.ang.util.MmkvManager;

import account.UserRepository;
import money.MoneyFragment2;
import network.ConnectionState;
import utils.ClickUtils;

/**
 * Connect and disconnect on the home tab against the engine stand-in (VPN consent given),
 * the expired-plan, no-node, wrong-key and signed-out paths, choosing a node in NodesActivity.
 */
public class ConnectAndNodesTest extends ApiTest {
    /**
     * Set by open and torn down in close after each test.
     */
    ActivityController<? extends FragmentActivity> controller;
    /**
     * The ConnectTimeService instance the main screen binds to. Its handler shows whether a
     * message is pending while connected.
     */
    ConnectTimeService timer;
    /**
     * The intent the home tab started for NodesActivity, kept so the node screen's result can be
     * delivered back under it.
     */
    Intent nodesRequest;

    @After
    public void close() {
        // Tests that never reach open leave it null and skip the teardown.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The splash's sign-in (service configuration, device), then an account's when given. */
    static void signIn(String email) {
        WelcomeViewModel welcome = new WelcomeViewModel();
        // Service configuration must load first; both sign-in paths wait for it.
        welcome.fetchServices();
        waitFor(() -> welcome.getServiceResult().getValue() != null);
        if (email == null) {
            // An empty invite code signs in the device itself.
            welcome.login("");
            waitFor(() -> welcome.getLoginResult().getValue() != null);
        } else {
            UserViewModel user = new UserViewModel();
            // An account sign-in with the shared test password.
            user.login(email, "123456");
            waitFor(() -> user.getResultLiveData2().getValue() != null);
        }
    }

    /** A main screen's home tab; the system's binding of ConnectTimeService gives a real one. */
    <T extends BaseFragment<?, ?>> T open(Class<? extends FragmentActivity> main, Class<T> home, boolean withUser) {
        // A null prepare result means VPN consent is already given, so connecting starts without
        // the consent screen.
        ShadowVpnService.setPrepareResult(null);
        Application app = RuntimeEnvironment.getApplication();
        timer = Robolectric.buildService(ConnectTimeService.class).create().get();
        // Maps the bind intent to the built service's binder, so the screen's bindService reaches
        // timer.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ConnectTimeService.class),
                new ComponentName(app, ConnectTimeService.class), timer.binder);
        controller = Robolectric.buildActivity(main).setup();
        // Waits until the home fragment has a view and, when withUser is set, until its user info
        // has loaded.
        waitFor(() -> find(home) != null && (!withUser || find(home).viewModel.getUserInfo() != null));
        return find(home);
    }

    <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Fragments without a view, such as detached ones, are skipped.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** A tap; ClickUtils' last click (on an earlier test's clock) is set aside first. */
    static void click(View v) {
        // NO_ID becomes the last id, so the next tap on a view with an id is never dropped as a
        // repeat.
        ClickUtils.isFastClick(View.NO_ID);
        v.performClick();
    }

    static boolean connected() { // the engine's last state is 31
        return ConnectionState.getInstance().isConnected();
    }

    @Test
    public void connectsAndDisconnectsThroughTheButton() {
        signIn(null);
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, true);
        // The tab shows the node name of the signed-in user.
        assertEquals(home.viewModel.getUserInfo().getNodeName(), home.binding.tvNodeName.getText().toString());

        // A non-null prepare result makes the first tap ask for consent.
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        click(home.binding.conn);
        IntentForResult consent = nextForResult();
        assertEquals("the VPN consent is asked first", "consent", consent.intent.getAction());
        // Cleared before the result arrives so consent is not asked again.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(controller.get()).receiveResult(consent.intent, Activity.RESULT_OK, null);
        waitFor(() -> home.binding.conn.getState() == 1);
        later(1500);
        assertTrue("the engine reported started", connected());
        assertEquals(1, home.binding.conn.getState());
        assertTrue("the imported servers are cleared", MmkvManager.INSTANCE.decodeServerList().isEmpty());

        // A second tap disconnects within 100 ms, and the button returns to 0.
        click(home.binding.conn);
        later(100);
        assertFalse(connected());
        assertEquals(0, home.binding.conn.getState());

        // The third tap connects without a consent screen, because prepare now returns null.
        click(home.binding.conn);
        waitFor(() -> home.binding.conn.getState() == 1);
        later(1500);
        // Moves the clock to 60 s before the value from getVipExpireTime. The next 61 s advance
        // passes it by 1 s, and only then must the engine stop.
        ShadowSystemClock.advanceBy(Duration.ofMillis(home.viewModel.getVipExpireTime() - 60000));
        later(100);
        assertTrue("connected until the plan's end", connected());
        ShadowSystemClock.advanceBy(Duration.ofMillis(61000));
        later(100);
        assertFalse("the expiry timer stops the engine", connected());
        assertEquals(0, home.binding.conn.getState());
    }

    @Test
    public void aRebuiltHomeViewUnbindsTheTimerOnceAndObservesOnce() {
        signIn(null);
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, true);
        click(home.binding.conn);
        waitFor(() -> home.binding.conn.getState() == 1);
        later(1500);
        // Two detach and attach cycles destroy the view twice. The timer connection must still be
        // unbound exactly once, and the result observer must be live once.
        rebuildViewTwice(home);
        assertEquals("unbound once", 1, Collections.frequency(
                shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections(), home.connection));
        // A single WebActivity start shows there is one observer, not one per rebuilt view.
        home.onWebLinkClicked(home.binding.tvWz);
        waitFor(() -> home.viewModel.getResultLiveData().getValue() != null);
        assertEquals("one page", 1, pagesOpened(WebActivity.class.getName()));
    }

    /** Destroys and rebuilds the fragment's view twice while the fragment lives on. */
    static void rebuildViewTwice(Fragment f) {
        // commitNow runs each transaction at once, so the view is destroyed and recreated before
        // the next step.
        FragmentManager fm = f.getParentFragmentManager();
        for (int i = 0; i < 2; i++) {
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
    }

    /** How many started intents name this screen, or this address for an outside app. */
    int pagesOpened(String screenOrUrl) {
        int pages = 0;
        // Drains every started intent. In-app screens match by component class name, and outside
        // addresses match by data string.
        for (Intent i; (i = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            if (screenOrUrl.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString())) pages++;
        }
        return pages;
    }

    @Test
    public void homeFragment2ConnectsAndDisconnects() {
        signIn(null);
        HomeFragment2 home = open(MainBirdActivity.class, HomeFragment2.class, true);
        click(home.binding.conn);
        waitFor(() -> home.binding.conn.getState() == 1);
        later(1500);
        assertTrue(connected());
        // The bound service holds a pending message while connected.
        assertTrue("the expiry timer runs", timer.handler.hasMessages(0));

        click(home.binding.conn);
        later(100);
        assertFalse(connected());
        assertEquals(0, home.binding.conn.getState());

        // The view is rebuilt after disconnecting; the website tap must still open exactly one
        // page, the user's address.
        rebuildViewTwice(home);
        home.onWebsiteClick(null);
        waitFor(() -> home.viewModel.getResultLiveData().getValue() != null);
        assertEquals("observed once", 1, pagesOpened(home.viewModel.getUserInfo().getWebsite()));
    }

    @Test
    public void anExpiredPlanStopsAndOffersThePayPage() {
        // An account whose plan has expired.
        signIn("expired@example.com");
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, true);
        click(home.binding.conn);
        // The connect tap shows the tip dialog instead of connecting, and the button stays off.
        waitFor(() -> home.tipDialog.getDialog() != null);
        TextView message = home.tipDialog.getDialog().findViewById(R.id.tv_content);
        assertTrue(message.getText().toString().startsWith("VIP 已到期"));
        assertEquals(0, home.binding.conn.getState());
        assertFalse(connected());

        // Confirming switches the main screen's pager to index 1, the pay tab.
        home.tipDialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        later(500);
        assertEquals("the pay tab", 1, ((MainWZActivity) controller.get()).binding.page.getCurrentItem());
    }

    @Test
    public void aWrongKeyOrNoNodeLeavesTheButtonOff() {
        signIn(null);
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, true);
        // A different node key makes decryption return "", so nothing is imported and the button
        // falls back to 0.
        home.viewModel.nodeRepo.key = "another-key";
        click(home.binding.conn);
        // Waits until the button leaves state 2, then 1500 ms more before checking.
        waitFor(() -> home.binding.conn.getState() != 2);
        later(1500);
        assertEquals(0, home.binding.conn.getState());
        assertFalse(connected());
        assertTrue("nothing imported", MmkvManager.INSTANCE.decodeServerList().isEmpty());

        // A user with no node, pushed through the main view model, makes the next tap show the
        // select-node toast and keeps the button off.
        UserInfoBean noNode = new Gson().fromJson("{\"userId\":\"1\"}", UserInfoBean.class);
        ((MainWZActivity) controller.get()).viewModel.onUserInfoUpdated(noNode, 0, false);
        click(home.binding.conn);
        later(100);
        assertEquals("请选择服务节点！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.binding.conn.getState());
    }

    @Test
    public void signedOutConnectAsksConsentThenSignsInTheDevice() {
        // Only the service configuration is loaded and the stored login is then cleared, so open
        // does not wait for user info.
        WelcomeViewModel welcome = new WelcomeViewModel();
        welcome.fetchServices();
        waitFor(() -> welcome.getServiceResult().getValue() != null);
        new UserRepository().logout();
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, false);
        click(home.binding.conn);
        later(100);
        // The privacy dialog is looked up among the fragments of the home tab's fragment manager.
        DialogFragment privacy = (DialogFragment) home.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyDialogFragment).findFirst().orElse(null);
        assertNotNull("the privacy dialog", privacy);
        // Accepting it signs the device in, which is reported as login_success.
        privacy.getDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> home.viewModel.getLoginResult().getValue() != null);
        assertEquals("login_success", home.viewModel.getLoginResult().getValue().type);
        assertTrue(home.viewModel.isLoggedIn());
    }

    @Test
    public void choosingANodeShowsItAndReconnects() {
        signIn(null);
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, true);
        click(home.binding.conn);
        waitFor(() -> home.binding.conn.getState() == 1);
        later(1500);

        // Opens NodesActivity from the intent the tab started.
        NodesActivity nodes = pickFrom(home);
        RecyclerView list = page(nodes, "vip").binding.rvVip;
        waitFor(() -> list.getChildCount() > 1);
        // The first row of the VIP page is the connected node and carries the selected flag.
        NodeInfoBean current = page(nodes, "vip").nodeAdapter.getData().get(0);
        assertTrue("the current node is marked", current.isSelected());
        // Tapping the second row finishes NodesActivity with a result, which is then handed to the
        // main screen by hand.
        list.getChildAt(1).performClick();
        assertTrue(nodes.isFinishing());
        shadowOf(controller.get()).receiveResult(nodesRequest, shadowOf(nodes).getResultCode(), shadowOf(nodes).getResultIntent());
        // State 4 holds right after the new node arrives, before the reconnect.
        assertEquals("switching", 4, home.binding.conn.getState());
        later(1500);
        assertEquals("日本 01", home.binding.tvNodeName.getText().toString());
        // A fresh view model reads the same selected node, so the choice is stored outside this
        // view model.
        assertEquals("102", new HomeFragmentViewModel().selectedNode.getId());
        waitFor(() -> home.binding.conn.getState() == 1);
        later(1500);
        assertTrue("reconnected", connected());
    }

    @Test
    public void theOpenButtonOpensThePayPageOfItsType() {
        signIn(null);
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, true);
        NodesActivity nodes = pickFrom(home);
        // The right-side action is tapped first; the SVIP page's open button then ends
        // NodesActivity with a result for the main screen.
        nodes.findViewById(R.id.tv_right).performClick();
        later(100);
        page(nodes, "svip").binding.btnOpen.performClick();
        shadowOf(controller.get()).receiveResult(nodesRequest, shadowOf(nodes).getResultCode(), shadowOf(nodes).getResultIntent());
        later(500);
        assertEquals("the pay tab", 1, ((MainWZActivity) controller.get()).binding.page.getCurrentItem());
        // A null background on the VIP package tab shows that the SVIP plans are the ones
        // selected.
        assertNull("on its SVIP plans", find(MoneyFragment2.class).binding.tvVipPackage.getBackground());
    }

    @Test
    public void theWebsiteLinkOpensOnlyForAUrl() {
        signIn(null);
        HomeFragment home = open(MainWZActivity.class, HomeFragment.class, true);
        // The website link is visible for a user whose website is an address.
        assertEquals(View.VISIBLE, home.binding.tvWz.getVisibility());
        home.binding.tvWz.performClick();
        waitFor(() -> home.viewModel.getResultLiveData().getValue() != null);
        Intent web;
        // Skips starts without a component, such as outside-app intents, until the first in-app
        // screen.
        do {
            web = shadowOf(controller.get()).getNextStartedActivity();
        } while (web.getComponent() == null);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page opens at the server's site.html address, passed in the url extra.
        assertEquals(server.url() + "site.html", web.getStringExtra("url"));

        // A website that is not an address hides the link.
        UserInfoBean notUrl = new Gson().fromJson("{\"website\":\"not a url\"}", UserInfoBean.class);
        ((MainWZActivity) controller.get()).viewModel.onUserInfoUpdated(notUrl, 0, false);
        assertEquals(View.GONE, home.binding.tvWz.getVisibility());
    }

    /** The next start for a result (past the update's install). */
    IntentForResult nextForResult() {
        IntentForResult next;
        do {
            next = shadowOf(controller.get()).getNextStartedActivityForResult();
        } while (next != null && next.requestCode == -1);
        return next;
    }

    NodesActivity pickFrom(HomeFragment home) {
        click(home.binding.llNode);
        // The node list is started for a result, and the intent is kept so the result can be
        // delivered back.
        nodesRequest = nextForResult().intent;
        // Robolectric does not launch started activities, so the node screen is built from that
        // intent here.
        NodesActivity nodes = Robolectric.buildActivity(NodesActivity.class, nodesRequest).setup().get();
        later(100);
        return nodes;
    }

    static PayTypes page(NodesActivity nodes, String type) {
        for (Fragment f : nodes.getSupportFragmentManager().getFragments()) {
            // Matches the page fragment by its vipType and requires a view, so pages without one
            // are never returned.
            if (f instanceof PayTypes && type.equals(((PayTypes) f).vipType) && f.getView() != null) return (PayTypes) f;
        }
        return null;
    }
}
