/*
 * Drives MainWZActivity, MainBirdActivity and MainMlActivity through Robolectric against the
 * server inherited from ApiTest. It checks the tabs and their colors, the user info, the gift
 * dialog, the update install, a new service version reaching open screens and routing lists, and
 * launches of other screens. The helpers build an activity from the splash intent retargeted at a
 * given class, drain the application's started-activity queue, and read texts and colors. Most
 * assertions poll with waitFor because server answers arrive asynchronously. started() consumes
 * the queue, so a test calls it once to discard earlier launches before the click whose launch it
 * checks.
 */
package cn.sd.ld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prince.wz.R;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseFragment;
import app.home.HomeFragment;
import app.home.HomeFragment2;
import dialog.ConfirmDialog;
import money.MoneyFragment;
import user.MeFragment;

/** The main screens MainWZActivity, MainBirdActivity and MainMlActivity against the API stand-in. */
public class MainScreensTest extends ApiTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the splash (device sign-in) and returns the intent it opens the main screen with. */

    static <T extends Activity> T open(Class<T> screen) {
        // The splash intent is retargeted with setClass, so the same sign-in extras reach
        // MainBirdActivity or MainMlActivity. setup() runs the activity through create, start and
        // resume before it is returned.
        return Robolectric.buildActivity(screen, splash().setClass(app(), screen)).setup().get();
    }

    /** Every activity started since the last call (the update's install intent comes from the application). */
    static List<Intent> started() {
        List<Intent> list = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so the loop empties the
        // queue. A second call made right after returns an empty list.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) list.add(i);
        return list;
    }

    static Intent startedOf(Class<?> screen) {
        // Because this goes through started(), every other queued intent is dropped as well,
        // whether it came before or after the match. Intents without a component, such as an
        // implicit ACTION_VIEW, are skipped, and null is returned when nothing matches.
        for (Intent i : started()) if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        return null;
    }

    static String text(Fragment f, int id) {
        // requireView throws while the fragment has no view, so callers use this only after the
        // fragment has been found.
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    static int color(int res) {
        // Resolves the color against the application context, giving the same int the tab's
        // TextView reports through getCurrentTextColor.
        return ContextCompat.getColor(app(), res);
    }

    @Test
    public void mainWZOpensWithGiftTabsUserInfoAndGoesBack() {
        Intent intent = splash();
        assertEquals(MainWZActivity.class.getName(), intent.getComponent().getClassName());
        MainWZActivity a = Robolectric.buildActivity(MainWZActivity.class, intent).setup().get();
        // The gift dialog is looked up by the tag "MainWZActivity". The test waits for it to be
        // showing before reading its text, and dismisses it so that later clicks reach the tabs.
        ConfirmDialog gift = (ConfirmDialog) a.getSupportFragmentManager().findFragmentByTag("MainWZActivity");
        waitFor(() -> gift.getDialog() != null && gift.getDialog().isShowing());
        assertEquals("新用户注册赠送时长2.00小时", gift.binding.tvContent.getText().toString());
        gift.dismiss();

        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so "f0" is
        // the first page and "f2" is the third.
        waitFor(() -> a.viewModel.getUserInfo() != null && a.getSupportFragmentManager().findFragmentByTag("f0") != null);
        assertEquals(3, a.binding.page.getAdapter().getItemCount());
        // The selected tab's label gets colorPrimary_main and the others get theme_text_color. The
        // asserts after the Me click check the same pair swapped.
        assertEquals(color(R.color.colorPrimary_main), a.binding.tvConnection.getCurrentTextColor());
        assertEquals(color(R.color.theme_text_color), a.binding.tvMe.getCurrentTextColor());
        assertEquals("会员", a.binding.tvMoney.getText().toString());
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("f0");
        waitFor(() -> home.binding.tvWz.getVisibility() == View.VISIBLE); // the user's website link
        String userId = a.viewModel.getUserInfo().getUserId();

        // Clearing the cached user makes the Me-tab click load it again, and the following waitFor
        // proves that reload happened.
        a.viewModel.userInfo = null;
        ((View) a.binding.ivMe.getParent()).performClick();
        waitFor(() -> a.viewModel.getUserInfo() != null); // reloaded
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("f2") != null);
        assertEquals(2, a.binding.page.getCurrentItem());
        assertEquals(color(R.color.colorPrimary_main), a.binding.tvMe.getCurrentTextColor());
        assertEquals(color(R.color.theme_text_color), a.binding.tvConnection.getCurrentTextColor());
        Fragment me = a.getSupportFragmentManager().findFragmentByTag("f2");
        // The Me fragment must show the same user id that was read before the reload.
        waitFor(() -> userId.equals(text(me, R.id.tv_id)));

        // the start image is preloaded and kept for the splash
        MMKV store = MMKV.mmkvWithID("base_url", MMKV.MULTI_PROCESS_MODE);
        // Polls the "base_url" store until the saved start-image URL ends in files/start.png.
        waitFor(() -> store.decodeString("GET_IMAGE_URL", "").endsWith("files/start.png"));

        // Back is consumed by onKeyDown (it returns true) and moves the task to the back instead
        // of finishing the activity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedAndInstalled() {
        MainWZActivity a = open(MainWZActivity.class);
        // A one-element array lets the lambda keep the install intent across polls, because each
        // poll drains the queue.
        Intent[] install = {null};
        waitFor(() -> {
            for (Intent i : started()) if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        // The install intent carries the APK MIME type, points at the downloaded file under
        // filesDir/update, and uses the same file name as the view model's APK URL.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("wz-v2.0.7.apk"));
        assertTrue(new File(app().getFilesDir(), "update/wz-v2.0.7.apk").isFile());
        assertTrue(a.viewModel.getApkUrl().endsWith("files/wz-v2.0.7.apk"));
    }

    @Test
    public void anEqualVersionInstallsNothing() {
        // The server offers v2.0.6 here, and the test expects neither an install intent nor a
        // downloaded file.
        server.seed.setProperty("update.version", "v2.0.6");
        MainWZActivity a = open(MainWZActivity.class);
        waitFor(() -> a.viewModel.getApkUrl() != null);
        // Two seconds of main-looper time give any download and install step the chance to run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Intent i : started()) assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
        assertFalse(new File(app().getFilesDir(), "update/wz-v2.0.7.apk").exists());
    }

    @Test
    public void aNewServiceVersionReachesTheOpenScreensAndTheRoutingLists() {
        Intent intent = splash();
        // The seed is changed only after splash() has run, so the new version and route reach only
        // the requests made by the main screen.
        server.seed.setProperty("version", "v2.0.8");
        server.seed.setProperty("routes", "example.cn");
        // With isFirst false no gift dialog is created, so giftDialog stays null.
        MainWZActivity a = Robolectric.buildActivity(MainWZActivity.class, intent.putExtra("isFirst", false)).setup().get();
        assertNull(a.giftDialog);
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("f0") != null);
        BaseFragment<?, ?> home = (BaseFragment<?, ?>) a.getSupportFragmentManager().findFragmentByTag("f0");
        waitFor(() -> "v2.0.8".equals(home.viewModel.getServiceBean().getVersion()));
        assertEquals("v2.0.8", a.viewModel.getServiceBean().getVersion());
        MMKV setting = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
        // The direct routing list ends with ",example.cn" from the seeded routes. The blocked list
        // starts with example.com and lacks example.cn, and the direct list begins with the whole
        // blocked list plus a comma.
        waitFor(() -> setting.decodeString("pref_v2ray_routing_direct", "").endsWith(",example.cn"));
        String blocked = setting.decodeString("pref_v2ray_routing_blocked", "");
        assertTrue(blocked.startsWith("domain:example.com,") && !blocked.contains("example.cn"));
        assertTrue(setting.decodeString("pref_v2ray_routing_direct", "").startsWith(blocked + ","));
    }

    @Test
    public void signedOutElsewhereTheScreenOnlyReports30011() {
        // With the isOut flag set in "user_info", and no splash intent, the screen starts
        // DeviceOutHandlerActivity and never sets the page adapter.
        MMKV.mmkvWithID("user_info", MMKV.MULTI_PROCESS_MODE).encode("isOut", true);
        MainWZActivity a = Robolectric.buildActivity(MainWZActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedOf(DeviceOutHandlerActivity.class) != null);
        assertNull(a.binding.page.getAdapter());
    }

    @Test
    public void mainBirdOpensWithTabsAndTheInviteShare() throws Exception {
        MainBirdActivity a = open(MainBirdActivity.class);
        // Sleeping blocks the main thread for a second, so every server answer queues up
        // meanwhile. The waits that follow check that none of them was lost.
        Thread.sleep(1000); // every answer arrives while the main thread is busy: no event may be lost
        waitFor(() -> a.binding.ivInv.getVisibility() == View.VISIBLE);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("f0") instanceof HomeFragment2);
        ((View) a.binding.ivMoney.getParent()).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("f1") instanceof MoneyFragment);
        assertEquals(color(R.color.colorPrimary_main), a.binding.tvMoney.getCurrentTextColor());
        assertEquals(color(R.color.theme_text_color), a.binding.tvConnection.getCurrentTextColor());

        // Drains earlier launches so that startedOf sees only the launch from the invite click.
        started();
        a.binding.ivInv.performClick();
        Intent[] web = {null};
        waitFor(() -> (web[0] = startedOf(WebActivity.class)) != null);
        assertEquals("share", web[0].getStringExtra("type"));
        // The shared page URL carries the current user's invite code, and the share dialog is not
        // left showing.
        assertTrue(web[0].getStringExtra("url").endsWith("invite.html?code=" + a.viewModel.getUserInfo().getInviteCode()));
        assertFalse(a.shareDialog.isShowing());
    }

    @Test
    public void mainMlOpensWithDrawerTitleButtonsAndCouponFloat() {
        MainMlActivity a = open(MainMlActivity.class);
        waitFor(() -> a.viewModel.getUserInfo() != null);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        MeFragment me = (MeFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_user);
        waitFor(() -> a.viewModel.getUserInfo().getUserId().equals(text(me, R.id.tv_id)));

        a.viewModel.userInfo = null;
        a.binding.titleBar.binding.ivBack.performClick();
        // Ten steps of 100 ms advance one second of looper time; computeScroll moves the drawer on
        // each step until it is open.
        for (int k = 0; k < 10; k++) { // Robolectric draws no frames: the drawer's slide is stepped here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            a.binding.drawerLayout.computeScroll();
        }
        assertTrue(a.binding.drawerLayout.isOpen());
        waitFor(() -> a.viewModel.getUserInfo() != null);

        started();
        a.binding.titleBar.binding.ivRight.performClick();
        // The right title button opens PayActivity with vipType 101, and the second one opens the
        // capture screen.
        assertEquals(101, startedOf(PayActivity.class).getIntExtra("vipType", 0));
        a.binding.titleBar.binding.ivRightSys.performClick();
        assertTrue(startedOf(MyCaptureActivity.class) != null);

        waitFor(() -> a.binding.coupon.getVisibility() == View.VISIBLE);
        a.binding.coupon.performClick();
        // The coupon float passes the three seeded coupons to CouponListActivity as a parcelable
        // list.
        assertEquals(3, startedOf(CouponListActivity.class).getParcelableArrayListExtra("coupon").size());
    }
}
