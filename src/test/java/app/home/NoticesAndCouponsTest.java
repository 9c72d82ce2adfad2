/*
 * Checks the home screen's notice dot and notice dialog, the notice list, and coupon claims from
 * the home banner and the coupon list, all under Robolectric against the server that ApiTest
 * starts. Tests change what the server returns by editing the properties in server.seed. Each call
 * to openHome closes the current activity and builds a new main screen. Anything carried from one
 * launch to the next therefore comes only from what the app saved or from the server's seed. Every
 * test calls signIn first, so the device has an account before any screen loads.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.sd.ld.ui.ApiTest;
import cn.sd.ld.ui.CouponListActivity;
import cn.sd.ld.ui.MainMlActivity;
import cn.sd.ld.ui.MainWZActivity;
import cn.sd.ld.ui.home.NoticeActivity;
import dialog.ConfirmDialog;
import money.MoneyFragment2;

/**
 * The notice dot and dialog on home, NoticeActivity, the home banner's coupon claim and
 * CouponListActivity's claim, against the API stand-in.
 */
public class NoticesAndCouponsTest extends ApiTest {
    /**
     * Holds the activity under test. openHome and the coupon-list test replace it, and close tears
     * it down after each test.
     */
    ActivityController<? extends FragmentActivity> controller;

    @After
    public void close() {
        // Tests that never built an activity leave this null. Otherwise the activity is taken
        // through pause, stop and destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }


    /** Starts the WZ main screen and waits until its home tab has loaded the notices. */
    HomeFragment openHome() {
        // The old screen is closed first because find searches only controller.get(); an old
        // screen left running would keep its fragments alive beside the new ones.
        close();
        controller = Robolectric.buildActivity(MainWZActivity.class).setup();
        // Waits for two things: the fragment must be attached with a view, and its view model must
        // hold the notice. The notice arrives over HTTP on another thread.
        waitFor(() -> find(HomeFragment.class) != null && find(HomeFragment.class).viewModel.getNotice() != null);
        // Running the clock on 10 ms lets the work posted after the notice arrives run before the
        // caller asserts, such as showing the dot and the dialog.
        later(10);
        return find(HomeFragment.class);
    }

    <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a fragment that is added but not yet
            // created is never returned. The first match wins.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    static int dot(HomeFragment home) {
        // Tests compare this visibility with VISIBLE or GONE.
        return home.binding.tlt.binding.vRed.getVisibility();
    }

    static boolean showing(ConfirmDialog dialog) {
        // Returns false in three cases: no ConfirmDialog was created, its Dialog is not built yet,
        // or the dialog has been dismissed.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    static String dialogText(ConfirmDialog dialog) {
        return dialog.binding.tvContent.getText().toString();
    }

    static String text(RecyclerView list, int row, int view) {
        // Works only for rows whose children are laid out in this way. For example, text(list, 1,
        // 0) reads the first TextView of the second row.
        return ((TextView) ((android.view.ViewGroup) list.getChildAt(row)).getChildAt(view)).getText().toString();
    }

    @Test
    public void aNewNoticeShowsTheDotAndTheDialogOnce() {
        signIn();
        HomeFragment home = openHome();
        assertEquals(View.VISIBLE, dot(home));
        assertTrue("the first load shows the notice", showing(home.noticeDialog));
        // A seed notice is three fields separated by '|', and the third field is the text the
        // dialog shows.
        assertEquals(server.seed.getProperty("notice.1").split("\\|")[2], dialogText(home.noticeDialog));

        // The second launch has the same notice, which has not been opened, so the dot stays and
        // no dialog is created.
        home = openHome();
        assertEquals("not yet opened: the dot stays", View.VISIBLE, dot(home));
        assertNull("the same notice shows no dialog again", home.noticeDialog);

        // Changing the first field makes this notice newer than the one already shown, so the
        // dialog appears again.
        server.seed.setProperty("notice.1", "2024-07-01 08:00|新公告|今晚维护");
        home = openHome();
        assertTrue("a newer notice shows again", showing(home.noticeDialog));
        assertEquals("今晚维护", dialogText(home.noticeDialog));
    }

    @Test
    public void theNoticeIconListsTheNoticesAndMarksThemSeen() {
        signIn();
        HomeFragment home = openHome();
        home.noticeDialog.binding.tvConfirm.performClick();
        later(600);
        // Tapping the icon clears the dot at once. Robolectric records the started intent instead
        // of launching it, so the test builds NoticeActivity from that intent.
        home.binding.tlt.binding.ivRight.performClick();
        assertEquals(View.GONE, dot(home));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        RecyclerView list = notices.binding.rvNotice;
        // The list fills in asynchronously, with one row for each seeded notice.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("服务升级公告", text(list, 0, 0));
        assertEquals("新线路上线", text(list, 1, 0));
        // The notice view carries the empty and error messages and stays hidden while there are
        // rows.
        assertEquals(View.GONE, notices.binding.notice.getVisibility());

        home = openHome();
        assertEquals("seen in the list: no dot", View.GONE, dot(home));
        assertNull(home.noticeDialog);
    }

    @Test
    public void theNoticeListShowsItsEmptyAndErrorStates() {
        signIn();
        // With no notice seeded, the server answers with an empty list and the empty-state message
        // shows.
        server.seed.remove("notice.1");
        NoticeActivity empty = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        waitFor(() -> empty.binding.notice.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", empty.binding.notice.getText().toString());
        assertEquals(View.GONE, empty.binding.rvNotice.getVisibility());

        // Once the server is stopped the request fails, and the same view shows the network-error
        // message.
        server.stop();
        NoticeActivity failed = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        waitFor(() -> failed.binding.notice.getVisibility() == View.VISIBLE);
        assertEquals("网络异常，请检查网络后重试", failed.binding.notice.getText().toString());
    }

    @Test
    public void theBannerClaimsItsCouponOnceThenAnswers50002() {
        signIn();
        // Seeding a banner with coupon id c2 makes home show the banner. The banner's tag is set
        // once its data has loaded.
        server.seed.setProperty("banner", "c2");
        HomeFragment home = openHome();
        View banner = home.binding.imgActivitys;
        waitFor(() -> banner.getTag() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());

        later(600);
        banner.performClick();
        waitFor(() -> "优惠券领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        later(1200);
        MainWZActivity main = (MainWZActivity) controller.get();
        // A successful claim switches the main pager to page 1.
        assertEquals("the pay page follows", 1, main.binding.page.getCurrentItem());
        MoneyFragment2 pay = find(MoneyFragment2.class);
        waitFor(() -> pay.selectedCoupon != null);
        // The pay fragment selects the coupon that was just claimed.
        assertEquals("the claimed coupon counts in the price", "c2", pay.selectedCoupon.getCouponId());

        later(600);
        banner.performClick();
        // Claiming the same coupon again is refused, and the refusal shows as a toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("您已领取过优惠券了"));

        server.seed.remove("banner");
        main.binding.page.setCurrentItem(0);
        // Going back to page 0 reloads home, and with no banner seeded the banner hides.
        waitFor(() -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void theCouponListClaimsTheTappedCoupon() {
        signIn();
        // MainMlActivity is the main screen that has the coupon-list entry.
        controller = Robolectric.buildActivity(MainMlActivity.class).setup();
        MainMlActivity main = (MainMlActivity) controller.get();
        waitFor(() -> main.binding.coupon.getVisibility() == View.VISIBLE);
        later(600);
        main.binding.coupon.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), next.getComponent().getClassName());
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, next).setup().get();
        RecyclerView list = coupons.binding.rvCoupon;
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("VIP 满减券", text(list, 1, 0));

        ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(2).performClick();
        // The tap above lands on the third child of the second row, which is that row's claim
        // control. A successful claim shows the tip dialog.
        waitFor(() -> showing(coupons.tipDialog));
        assertTrue(dialogText(coupons.tipDialog).startsWith("优惠券领取成功"));
        later(600);
        ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(2).performClick();
        // The second claim does not use the dialog; it sets the type of the second result LiveData
        // to 50002.
        waitFor(() -> "50002".equals(coupons.viewModel.getResultLiveData2().getValue().type));
    }
}
