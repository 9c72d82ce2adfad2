/*
 * Tests the first launch from WZWelcomeActivity: the privacy gate and its reminder, the splash's
 * sign-in and its list of server addresses, and a sign-in to the same account from another device.
 * Results are checked in the MMKV stores the app writes, in ApiClient's static serialNumber and
 * token, and in the intents Robolectric records. started takes recorded intents off the
 * application's queue, so each call sees only activities started after the last intent it took.
 * Each test begins with the static activity list cleared and a new server from ApiTest.
 */
package cn.sd.ld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.v2ray.ang.dto.ServerConfig;
import com.v2ray.ang.service.V2RayServiceManager;
import com.v2ray.ang.util.MmkvManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import account.UserRepository;
import app.base.ApiClient;
import app.base.BaseActivity;
import app.privacy.PrivacyDialogFragment;
import app.privacy.ReminderDialogFragment;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import dialog.ConfirmDialog;
import http.HttpCallback;
import network.ConnectionState;
import network.ServiceException;
import vpn.VpnStateManager;

/** The privacy gate, the splash and signed in elsewhere: from WZWelcomeActivity against the API stand-in. */
public class FirstLaunchTest extends ApiTest {

    @Before
    public void noScreensOfEarlierTests() {
        // BaseActivity.activities is static, so screens from earlier tests would still be in it
        // without this.
        BaseActivity.activities.clear();
    }

    static MMKV store(String id) {
        // Each store is opened by its id, so tests read the same keys the app wrote.
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }

    /** Waits until the app starts an activity of class c (skipping others) and returns its intent. */
    static Intent started(Class<?> c) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Takes intents off the queue until it finds one for class c and throws away intents
            // for other activities on the way. If no match is found, the next pass of waitFor
            // looks again.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity a, String tag) {
        // Running the looper first commits pending fragment transactions. A dialog that is not
        // shown returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static FragmentActivity launch() {
        return Robolectric.buildActivity(WZWelcomeActivity.class).setup().get();
    }

    static ReminderDialogFragment decline(FragmentActivity gate) {
        PrivacyDialogFragment privacy = dialog(gate, "privacyFragmentDialog");
        privacy.binding.tvNo.performClick();
        // Declining must remove the privacy dialog before the reminder is returned.
        assertNull(dialog(gate, "privacyFragmentDialog"));
        return dialog(gate, "mReminderAgainPrivacyFragmentDialog");
    }

    static void clickLink(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Clicks the span that starts at the first place the word appears. If the word is
            // absent, indexOf gives -1 and no span is clicked.
            if (text.getSpanStart(span) == text.toString().indexOf(word)) span.onClick(view);
        }
    }

    /** Runs the splash the gate opened until it opens the main activity. */
    static Intent splash(Intent intent) {
        // The splash is built from the intent the gate started, and the method returns the intent
        // the splash starts for the main screen.
        Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        return started(MainWZActivity.class);
    }

    /** Runs a request the way the main screen does; returns its answer or error once it arrives. */
    Object userInfo() {
        Object[] info = new Object[1];
        // The callback stores either the answer or the Throwable, so waitFor ends on success and
        // on error alike.
        new UserRepository().fetchUserInfo(server.url(), callback(info));
        waitFor(() -> info[0] != null);
        return info[0];
    }

    static String loginName() {
        return store("user_info").decodeParcelable("user_login", UserLoginBean.class).getUserName();
    }

    @Test
    public void agreeingOpensTheSplashWhichSignsTheDeviceInAndOpensMain() {
        FragmentActivity gate = launch();
        PrivacyDialogFragment privacy = dialog(gate, "privacyFragmentDialog");
        privacy.binding.tvYes.performClick();
        // Agreeing stores the privacy flag and finishes the gate.
        assertTrue(store("user_notice").decodeBool("privacy", false));
        assertTrue(gate.isFinishing());
        Intent main = splash(started(WelcomeActivity.class));
        assertTrue("a new account", main.getBooleanExtra("isFirst", false));
        String serial = store("key_sn").decodeString("serial_id");
        // A serial from the device itself does not begin with ID; a random serial does.
        assertFalse("the device's own serial number", serial.startsWith("ID"));
        assertEquals(serial, ApiClient.serialNumber);
        assertEquals(ApiClient.token, store("user_info").decodeString("key_token"));
        // The login name is "wz" followed by the server's userId, so a userId of 42 gives "wz42".
        assertEquals(loginName(), "wz" + ((Map<?, ?>) userInfo()).get("userId"));
    }

    @Test
    public void aLaterLaunchSkipsTheDialog() {
        // With the flag already stored, the gate shows no dialog and goes straight on to the
        // splash.
        store("user_notice").encode("privacy", true);
        FragmentActivity gate = launch();
        assertNull(dialog(gate, "privacyFragmentDialog"));
        assertTrue(gate.isFinishing());
        started(WelcomeActivity.class);
    }

    @Test
    public void decliningShowsTheReminderWhoseChoicesDecide() {
        FragmentActivity gate = launch();
        decline(gate).binding.tvNo.performClick();
        assertTrue("browse only goes on", gate.isFinishing());
        // Browse-only stores no privacy flag, so the next launch asks again.
        assertFalse(store("user_notice").containsKey("privacy"));
        splash(started(WelcomeActivity.class));
        assertTrue("a random serial number", ApiClient.serialNumber.startsWith("ID"));
        // A random serial is kept under the key serialNumber, not under serial_id, which holds the
        // device's own serial.
        assertEquals(store("key_sn").decodeString("serialNumber"), ApiClient.serialNumber);

        gate = launch();
        ReminderDialogFragment reminder = decline(gate);
        clickLink(reminder.binding.tvContent, "《用户服务协议》");
        Intent web = started(WebActivity.class);
        // Each link opens WebActivity with a page path added to the server's URL, and with a
        // title.
        assertEquals(server.url() + "serve.html", web.getStringExtra("url"));
        assertEquals("用户协议", web.getStringExtra("title"));
        clickLink(reminder.binding.tvContent, "《隐私政策》");
        web = started(WebActivity.class);
        assertEquals(server.url() + "privacy.html", web.getStringExtra("url"));
        assertEquals("隐私政策", web.getStringExtra("title"));
        clickLink(reminder.binding.tvContent, "直接退出应用");
        // The exit link finishes the gate without storing the flag.
        assertTrue("exit", gate.isFinishing());
        assertFalse(store("user_notice").containsKey("privacy"));

        gate = launch();
        // Agreeing from the reminder works like agreeing from the first dialog.
        decline(gate).binding.tvYes.performClick();
        assertTrue(store("user_notice").decodeBool("privacy", false));
        assertTrue(gate.isFinishing());
        started(WelcomeActivity.class);
    }

    static String deadUrl() throws Exception {
        // Binds a free port and then closes the socket, so connections to the returned address are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void theSplashTriesEachAddressInTurnAndReportsWhenNoneAnswers() throws Exception {
        // The property holds addresses separated by commas, which the splash tries in order.
        String dead = deadUrl() + "," + deadUrl();
        System.setProperty("api.server.urls", dead);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("WelcomeActivity") != null);
        // When no address answers, the service result's type is "-1" and a retry dialog is shown.
        // Nothing is saved under service_urls.
        assertEquals("-1", splash.viewModel.getServiceResult().getValue().type);
        ConfirmDialog retry = dialog(splash, "WelcomeActivity");
        assertNull(store("base_url").decodeString("service_urls", null));

        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // This server answers HTTP 200 with code 200 but with no configuration, so the splash must
        // pass over it too.
        empty.createContext("/", exchange -> { // success with no configuration
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"code\":200,\"msg\":\"ok\"}".getBytes());
            exchange.close();
        });
        empty.start();
        // The order is the two refusing addresses, then the empty answer, then the real server.
        // Retrying reads the property again.
        System.setProperty("api.server.urls", dead + ",http://127.0.0.1:" + empty.getAddress().getPort() + "/," + server.url());
        retry.binding.tvConfirm.performClick();
        started(MainWZActivity.class);
        empty.stop(0);
        // The real server's URL is the one saved, and its configuration also supplies the
        // direct-routing list.
        assertEquals(server.url(), store("base_url").decodeParcelable("service_urls", ServiceBean.class).getUrl());
        assertEquals("baidu.com,qq.com,taobao.com,163.com", store("SETTING").decodeString("pref_v2ray_routing_direct"));
    }

    /** This device signs in through the splash, then the same account signs in on another device. */
    void signedInElsewhere() {
        // With the privacy flag set, the splash runs without the gate.
        store("user_notice").encode("privacy", true);
        splash(new Intent());
        UserRepository repo = new UserRepository();
        Object[] done = new Object[1], other = new Object[1];
        // The password is set so that another device can sign in with this account's name and
        // password.
        repo.changePassword(server.url(), "", "secret1", callback(done));
        waitFor(() -> done[0] != null);
        String serial = ApiClient.serialNumber, token = ApiClient.token;
        // ApiClient's static identity is swapped so the next request goes out as another device
        // without a token. It is put back before the wait, so the rest of the test uses this
        // device's identity.
        ApiClient.serialNumber = "another-device";
        ApiClient.token = "";
        repo.requestLogin(server.url(), loginName(), "secret1", callback(other));
        ApiClient.serialNumber = serial;
        ApiClient.token = token;
        waitFor(() -> other[0] != null);
        // The other device's sign-in must succeed; a Throwable here means it failed.
        assertFalse(other[0] instanceof Throwable);
    }

    @Test
    public void aSignInElsewhereSendsThisDeviceToTheDeviceOutScreen() {
        signedInElsewhere();
        String name = loginName(), token = ApiClient.token;
        // An empty ServerConfig is stored as the selected server so that startV2Ray has a server
        // to start.
        MMKV.mmkvWithID("MAIN", 2).encode("SELECTED_SERVER", MmkvManager.INSTANCE.encodeServerConfig("", new ServerConfig()));
        VpnStateManager.getInstance();
        V2RayServiceManager.INSTANCE.startV2Ray(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectionState.getInstance().isConnected());

        // Once the account is signed in elsewhere, this device's requests fail with code 30011 and
        // the device-out screen starts.
        assertEquals("30011", ((ServiceException) userInfo()).getCode());
        DeviceOutHandlerActivity out = Robolectric.buildActivity(DeviceOutHandlerActivity.class, started(DeviceOutHandlerActivity.class)).setup().get();
        assertTrue(dialog(out, "DeviceOutHandlerActivity").isAdded());
        // The device-out screen stops the VPN that was connected above.
        assertFalse("the VPN is stopped", ConnectionState.getInstance().isConnected());
        assertTrue(out.viewModel.isLoggedOut());
        out.binding.btChange.performClick();
        started(ChangeAccountActivity.class);

        // Registering gives this device a new account with a new token and a different login name,
        // and user info loads again.
        out.binding.btnRegis.performClick();
        started(MainWZActivity.class);
        assertFalse(out.viewModel.isLoggedOut());
        assertNotEquals(token, ApiClient.token);
        assertNotEquals("this device has an account of its own", name, loginName());
        assertTrue(userInfo() instanceof Map);
    }

    @Test
    public void aRelaunchWhileSignedInElsewhereShowsTheDeviceOutScreenUntilRegistered() {
        signedInElsewhere();
        userInfo();
        // The first device-out screen is closed here, so that the later one comes from the
        // relaunch.
        Robolectric.buildActivity(DeviceOutHandlerActivity.class, started(DeviceOutHandlerActivity.class)).setup().pause().stop().destroy();

        launch();
        // The logged-out state is kept across launches, so the main screen opens the device-out
        // screen again.
        Robolectric.buildActivity(MainWZActivity.class, splash(started(WelcomeActivity.class))).setup();
        DeviceOutHandlerActivity out = Robolectric.buildActivity(DeviceOutHandlerActivity.class, started(DeviceOutHandlerActivity.class)).setup().get();
        out.binding.btnRegis.performClick();
        // Registering finishes the device-out screen and clears the logged-out state.
        waitFor(out::isFinishing);
        assertFalse("the next launch opens the main screen", out.viewModel.isLoggedOut());
    }

    @Test
    public void changingTheAccountOverTheMainScreenClosesTheDeviceOutScreen() {
        signedInElsewhere();
        userInfo();
        Robolectric.buildActivity(MainWZActivity.class).setup();
        DeviceOutHandlerActivity out = Robolectric.buildActivity(DeviceOutHandlerActivity.class, started(DeviceOutHandlerActivity.class)).setup().get();
        out.binding.btChange.performClick();
        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class, started(ChangeAccountActivity.class)).setup().get();
        change.binding.etEmail.setText("test@example.com");
        change.binding.etPassword.setText("123456");
        change.binding.ivIcc.performClick();
        // Signing in to another account finishes both the change screen and the device-out screen.
        change.binding.btnLogin.performClick();
        waitFor(out::isFinishing);
        assertFalse(out.viewModel.isLoggedOut());
        assertTrue(change.isFinishing());
    }

    static <T> HttpCallback<T> callback(Object[] result) {
        // Writes the answer or the error into slot 0, and callers poll that slot until it is set.
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
            }

            @Override
            public void onError(Throwable e) {
                result[0] = e;
            }
        };
    }
}
