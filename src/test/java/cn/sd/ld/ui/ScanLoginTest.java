package cn.sd.ld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import cn.sd.ld.ui.bean.UserInfoBean;

/** The scan button, the scan result on the home and main screens, and ScanLoginActivity. */
public class ScanLoginTest extends ApiTest {
    @Before
    public void noUpdate() {
        server.seed.setProperty("update.version", "v2.0.6"); // no update install among the started screens
    }

    /**
     * Drains the whole queue and returns only the last intent, or null when nothing was started. A
     * bare call therefore clears the queue before the action being checked.
     */
    static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    String get(String path) throws Exception {
        // Opens the server path with a plain URL connection and returns the body decoded as UTF-8.
        // The stream is closed by try-with-resources.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String code(String text) {
        return "wzlogin://" + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The stand-in's desktop QR text unpacked: token|duration|timeStamp|type. */
    static String qrText(String qr) {
        return new String(Base64.decode(qr.substring(10), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    static IntentForResult scanOf(Activity a) {
        // Walks the for-result launches, discarding the others, and returns the first one aimed at
        // MyCaptureActivity, or null.
        for (IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(MyCaptureActivity.class.getName())) return i;
        }
        return null;
    }

    static Intent scanned(String content) {
        // Builds the result intent the capture screen would return, with the scanned text under
        // Intents.Scan.RESULT.
        return new Intent().putExtra(Intents.Scan.RESULT, content);
    }

    @Test
    public void homeScanOpensTheCaptureAndALoginCodeIsConfirmedOnce() throws Exception {
        MainWZActivity a = Robolectric.buildActivity(MainWZActivity.class, splash()).setup().get();
        waitFor(() -> a.viewModel.getUserInfo() != null && a.getSupportFragmentManager().findFragmentByTag("f0") != null);
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("f0");
        home.binding.tlt.binding.ivBack.performClick();
        waitFor(() -> home.permissionDialog.getDialog() != null && home.permissionDialog.getDialog().isShowing());
        // Nothing is started for a result until the permission dialog is confirmed.
        assertNull(scanOf(a));
        home.permissionDialog.binding.tvConfirm.performClick();
        IntentForResult scan = scanOf(a);
        assertEquals("请对准二维码", scan.intent.getStringExtra(Intents.Scan.PROMPT_MESSAGE));
        assertEquals("QR_CODE", scan.intent.getStringExtra(Intents.Scan.FORMATS));

        MyCaptureActivity capture = Robolectric.buildActivity(MyCaptureActivity.class, scan.intent).setup().get();
        assertEquals("请对准二维码", capture.barcodeView.getStatusView().getText().toString());

        String qr = get("scan/qr?type=WIN");
        // The token is the first pipe-separated field of the unpacked QR text.
        String token = qrText(qr).split("\\|")[0];
        started();
        // receiveResult feeds the scan back through onActivityResult with the request code of the
        // capture launch, which leads to a ScanLoginActivity launch.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, scanned(qr));
        Intent login = started();
        assertEquals(ScanLoginActivity.class.getName(), login.getComponent().getClassName());
        ScanLoginActivity s = Robolectric.buildActivity(ScanLoginActivity.class, login).setup().get();
        assertEquals("登录WIN王子", s.binding.tvName.getText().toString());
        s.binding.btnYes.performClick();
        waitFor(s::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After the confirm, the server's state for the token reads "confirmed" followed by the
        // user id.
        assertEquals("confirmed " + s.viewModel.getUserInfo().getUserId(), get("scan/state?code=" + token));

        // the same code again: the stand-in refuses it and the screen stays
        ScanLoginActivity again = Robolectric.buildActivity(ScanLoginActivity.class, login).setup().get();
        again.binding.btnYes.performClick();
        // The loading dialog shows while the refused request runs and hides afterwards, and the
        // screen stays open.
        assertTrue(again.loadingDialog.isShowing());
        waitFor(() -> !again.loadingDialog.isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void mainMlScanResultsUrlUnreadableExpiredAndRefusedCodes() throws Exception {
        MainMlActivity m = Robolectric.buildActivity(MainMlActivity.class, splash().setClass(RuntimeEnvironment.getApplication(), MainMlActivity.class)).setup().get();
        waitFor(() -> m.viewModel.getUserInfo() != null);
        m.binding.titleBar.binding.ivRightSys.performClick();
        assertNotNull(scanOf(m));
        // Results are fed straight into onActivityResult with the integrator's request code
        // instead of going through a capture activity.
        int rc = IntentIntegrator.REQUEST_CODE;
        started();

        m.onActivityResult(rc, Activity.RESULT_OK, scanned(server.url() + "site.html"));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "site.html", web.getStringExtra("url"));

        // A code with only three fields and no type is unreadable: a toast is shown and no screen
        // is started.
        m.onActivityResult(rc, Activity.RESULT_OK, scanned(code("abc|120|1700000000")));
        assertEquals("无法识别当前二维码", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        String token = qrText(get("scan/qr?type=MAC")).split("\\|")[0];
        long now = System.currentTimeMillis() / 1000;
        // The stamp is 121 seconds old against a 120-second duration, so (now - 121) + 120 = now -
        // 1 already lies in the past and the confirm is refused as expired.
        m.onActivityResult(rc, Activity.RESULT_OK, scanned(code(token + "|120|" + (now - 121) + "|MAC")));
        ScanLoginActivity s = Robolectric.buildActivity(ScanLoginActivity.class, started()).setup().get();
        assertEquals("登录MAC王子", s.binding.tvName.getText().toString());
        s.binding.btnYes.performClick();
        assertEquals("二维码已失效，请更新二维码", ShadowToast.getTextOfLatestToast());

        // An empty token field is refused with its own toast.
        m.onActivityResult(rc, Activity.RESULT_OK, scanned(code("|120|" + now + "|WIN")));
        s = Robolectric.buildActivity(ScanLoginActivity.class, started()).setup().get();
        s.binding.btnYes.performClick();
        assertEquals("参数不合法", ShadowToast.getTextOfLatestToast());

        // a free account gets the VIP tip and sends nothing
        m.onActivityResult(rc, Activity.RESULT_OK, scanned(code(token + "|120|" + now + "|MAC")));
        ScanLoginActivity free = Robolectric.buildActivity(ScanLoginActivity.class, started()).setup().get();
        // Replacing the user with userType "user" makes the confirm show the tip dialog. No
        // request is sent, so the server state stays "waiting".
        free.viewModel.userInfo = new Gson().fromJson("{\"userType\":\"user\"}", UserInfoBean.class);
        free.binding.btnYes.performClick();
        waitFor(() -> free.tipDialog.getDialog() != null && free.tipDialog.getDialog().isShowing());
        assertFalse(free.loadingDialog.isShowing());
        assertFalse(free.isFinishing());
        assertEquals("waiting", get("scan/state?code=" + token));
    }
}
