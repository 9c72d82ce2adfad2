/*
 * Runs the buy-VIP screens and the order and complaint activities in Robolectric at a fixed
 * 360x640 dp size against the local test server. Tests build an activity through the
 * ActivityController field, so close() can pause, stop and destroy it after each test; find() then
 * picks an attached fragment of a given class out of that activity. Coupons are claimed through
 * UserRepository before a screen opens, so the screen's coupon choice sees them. Results are read
 * from the bound views, the view model, started intents, toasts and the clipboard, and by fetching
 * the pay page and uploaded files over HTTP.
 */
package money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import account.UserRepository;
import app.privacy.PrivacyDialogFragment;
import cn.sd.ld.databinding.ItemPayOrderLayoutBinding;
import cn.sd.ld.databinding.ItemVipWzLayoutBinding;
import cn.sd.ld.ui.ApiTest;
import cn.sd.ld.ui.MainWZActivity;
import cn.sd.ld.ui.PayActivity;
import cn.sd.ld.ui.WebActivity;
import cn.sd.ld.ui.me.Feedback2Activity;
import cn.sd.ld.ui.pay.PayOrderActivity;
import http.HttpCallback;
import utils.ClickUtils;

/**
 * Buying VIP on MoneyFragment2 / MoneyFragment, the order list and the complaint form, against the API stand-in.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class BuyVipOrdersTest extends ApiTest {
    /**
     * Set by whichever test opens an activity; it stays null when none was built, which close()
     * checks.
     */
    ActivityController<? extends FragmentActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Claims the coupon for the signed-in user and waits for the exact answer ok; an error writes
     * its text into the slot instead, so a failed claim never satisfies the wait.
     */
    void claim(String couponId) {
        String[] done = {null};
        new UserRepository().claimCoupon(server.url(), couponId, new HttpCallback<String>() {
            public void onSuccess(String s) { done[0] = s; }
            public void onError(Throwable e) { done[0] = e.toString(); }
        });
        waitFor(() -> "ok".equals(done[0]));
    }

    <T extends Fragment> T find(Class<T> type) {
        // Only fragments that have a view count, so one that is added but not yet created is
        // skipped and the caller's wait keeps polling.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The WZ main screen on its buy tab, with the VIP plans shown. */
    MoneyFragment2 openBuyTab() {
        controller = Robolectric.buildActivity(MainWZActivity.class).setup();
        ((ViewGroup) ((MainWZActivity) controller.get()).binding.llBottom).getChildAt(1).performClick();
        waitFor(() -> find(MoneyFragment2.class) != null && find(MoneyFragment2.class).binding.rvItem.getChildCount() == 3);
        return find(MoneyFragment2.class);
    }

    /** A tap; ClickUtils' last click (on an earlier test's clock) is set aside first. */
    static void tap(View v) {
        ClickUtils.isFastClick(View.NO_ID);
        v.performClick();
    }

    static ItemVipWzLayoutBinding row(RecyclerView list, int i) {
        // Rows are read through their data binding; i is the child index in the laid-out list.
        return androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i));
    }

    /** The pay page opened in WebActivity (the update check may start its installer first). */
    Intent payPage() {
        Intent[] web = {null};
        // Started activities are drained in turn until one targets WebActivity, so intents started
        // before it are skipped instead of failing the test.
        waitFor(() -> {
            Intent i = shadowOf(controller.get()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(WebActivity.class.getName())) web[0] = i;
            return web[0] != null;
        });
        return web[0];
    }

    static String get(String url) throws Exception {
        // Reads the whole body as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void thePlansPreselectTheSecondWithDiscountsAndSwitchTypes() {
        signIn();
        claim("c2");
        MoneyFragment2 pay = openBuyTab();
        // The coupon is picked after the plans load, so prices are read only once it is set.
        waitFor(() -> pay.selectedCoupon != null);
        RecyclerView list = pay.binding.rvItem;
        assertEquals("VIP 特权", pay.binding.tvVip.getText().toString());
        assertEquals("the VIP device count from the service configuration", "3台", pay.binding.tvOnline.getText().toString());
        assertFalse(list.getChildAt(0).isSelected());
        assertTrue("two or more plans: the second is preselected", list.getChildAt(1).isSelected());
        assertEquals("VIP 月卡", row(list, 1).tvTitle.getText().toString());
        assertEquals("¥29.90", row(list, 1).tvPrice.getText().toString());
        assertEquals("7.7折", row(list, 0).tvDiscount.getText().toString());
        assertEquals("7.5折", row(list, 1).tvDiscount.getText().toString());
        assertEquals("5.0折", row(list, 2).tvDiscount.getText().toString());

        // Picking the week plan drops the coupon; later(20) gives the posted UI updates time to
        // run before the checks.
        list.getChildAt(0).performClick();
        later(20);
        assertNull("the coupon does not serve the week plan", pay.selectedCoupon);
        list.getChildAt(2).performClick();
        later(20);
        assertTrue(list.getChildAt(2).isSelected());
        assertFalse("one plan selected at a time", list.getChildAt(1).isSelected());
        assertEquals("3", pay.viewModel.getSelectedItem().getId());
        assertEquals("the list is kept as JSON too", 3, pay.viewModel.getCachedVipList("vip").size());

        // Switching to SVIP reloads the list with two plans and shows the SVIP header and device
        // count.
        pay.binding.tvSvipPackage.performClick();
        waitFor(() -> list.getChildCount() == 2 && "SVIP 月卡".equals(row(list, 0).tvTitle.getText().toString()));
        assertEquals("SVIP 特权", pay.binding.tvVip.getText().toString());
        assertEquals("5台", pay.binding.tvOnline.getText().toString());
        assertEquals("8.3折", row(list, 0).tvDiscount.getText().toString());
        assertEquals("6.7折", row(list, 1).tvDiscount.getText().toString());
        assertEquals("5", pay.viewModel.getSelectedItem().getId());

        // The year plan is changed on the server before switching back, so the new price in the
        // third row shows the list is fetched again, while the selection of id 3 is remembered.
        server.seed.setProperty("plan.3", "3|vip|VIP 年卡|365|9900|39900");
        pay.binding.tvVipPackage.performClick();
        waitFor(() -> list.getChildCount() == 3 && "VIP 周卡".equals(row(list, 0).tvTitle.getText().toString()));
        assertEquals("back on VIP: the plan picked earlier, from memory", "3", pay.viewModel.getSelectedItem().getId());
        assertEquals("¥199.00", row(list, 2).tvPrice.getText().toString());
    }

    @Test
    public void payActivityOpensOnTheTypeItIsGiven() {
        signIn();
        claim("c2");
        // The vipType extra picks the starting type; with 102 the screen opens on the two-plan
        // SVIP list with id 5 selected.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("vipType", 102);
        controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        later(1300);
        MoneyFragment pay = find(MoneyFragment.class);
        waitFor(() -> pay.binding.rvItem.getChildCount() == 2);
        assertEquals("SVIP 特权", pay.binding.tvVip.getText().toString());
        assertEquals("购买VIP", pay.binding.tlt.binding.tvTitle.getText().toString());
        assertEquals("5", pay.viewModel.getSelectedItem().getId());

        pay.binding.tvVipPackage.performClick();
        waitFor(() -> pay.binding.rvItem.getChildCount() == 3 && pay.selectedCoupon != null);
        pay.binding.rvItem.getChildAt(0).performClick();
        later(20);
        assertNull("the coupon does not serve the week plan", pay.selectedCoupon);
    }

    @Test
    public void anOrderTakesTheSelectedPlanWithTheBestCouponAndStaysUnpaid() throws Exception {
        signIn();
        claim("c1");
        claim("c2");
        MoneyFragment2 pay = openBuyTab();
        waitFor(() -> pay.selectedCoupon != null);
        // With c1 and c2 both claimed, c2 wins; the month plan at 29.90 less 10.00 gives the total
        // 19.90.
        assertEquals("the larger of the usable coupons", "c2", pay.selectedCoupon.getCouponId());
        assertEquals("总价: ¥19.90", pay.binding.tvMoneyCount.getText().toString());
        assertEquals("已优惠:-¥10.00", pay.binding.tvPt.getText().toString());

        // tap() rather than performClick, so the click guard does not drop the submit.
        tap(pay.binding.btnSub);
        Intent web = payPage();
        assertEquals("安全支付", web.getStringExtra("title"));
        String page = get(web.getStringExtra("url"));
        assertTrue(page, page.contains("VIP 月卡") && page.contains("¥19.90"));
        later(5000);
        assertTrue("the billing stand-in leaves it unpaid", get(web.getStringExtra("url")).contains("未支付"));

        pay.binding.tvSvipPackage.performClick();
        // The wait ends only once the SVIP list is in and the year plan is selected; the order
        // placed next still carries the coupon, as the price on its page shows.
        waitFor(() -> pay.vipAdapter.getItemCount() == 2 && "SVIP 年卡".equals(pay.viewModel.getSelectedItem().getTitle()));
        tap(pay.binding.btnSub);
        page = get(payPage().getStringExtra("url"));
        assertTrue("the VIP-titled coupon serves SVIP too: " + page, page.contains("SVIP 年卡") && page.contains("¥389.00"));
    }

    @Test
    public void signedOutBuyingAsksPrivacyThenSignsTheDeviceIn() {
        signIn();
        MoneyFragment2 pay = openBuyTab();
        // Logging out after the screen is open leaves the buy button reachable by a signed-out
        // user.
        new UserRepository().logout();
        tap(pay.binding.btnSub);
        later(20);
        // The dialog is a child fragment tagged with the screen's class name; accepting it makes
        // the view model sign the device in and answer login_success.
        PrivacyDialogFragment privacy = (PrivacyDialogFragment) pay.getChildFragmentManager().findFragmentByTag("MoneyFragment2");
        assertNotNull("the privacy dialog comes first", privacy);
        privacy.binding.tvYes.performClick();
        waitFor(() -> pay.viewModel.getResult().getValue() != null);
        assertEquals("login_success", pay.viewModel.getResult().getValue().type);
        assertTrue(pay.viewModel.isLoggedIn());
    }

    @Test
    public void myOrdersListsCopiesAndLeadsToTheComplaint() {
        signIn();
        MoneyFragment2 pay = openBuyTab();
        // The title bar's right action opens the order list; built from that intent before any
        // order exists, it shows the empty notice.
        tap(pay.binding.tlt.binding.tvRight);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        PayOrderActivity empty = Robolectric.buildActivity(PayOrderActivity.class, next).setup().get();
        waitFor(() -> empty.binding.notice.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", empty.binding.notice.getText().toString());

        tap(pay.binding.btnSub);
        String url = payPage().getStringExtra("url");
        // After one order is placed, a fresh order screen lists it as unpaid; the order number is
        // the part of the pay URL after its first equals sign.
        PayOrderActivity orders = Robolectric.buildActivity(PayOrderActivity.class).setup().get();
        RecyclerView list = orders.binding.rvOrder;
        waitFor(() -> list.getChildCount() == 1);
        ItemPayOrderLayoutBinding item = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0));
        String orderNo = url.substring(url.indexOf('=') + 1);
        assertTrue(item.tvOrderNo.getText().toString().contains(orderNo));
        assertEquals("未支付", item.tvStatus.getText().toString());
        // Tapping a row copies its order number to the clipboard and confirms with a toast.
        list.getChildAt(0).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The order screen's right title action leads to the complaint form.
        orders.binding.tlt.binding.tvRight.performClick();
        assertEquals(Feedback2Activity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        // With the server stopped, loading the next page fails and the page counter stays at 1.
        server.stop();
        orders.viewModel.loadOrders();
        waitFor(() -> orders.binding.notice.getVisibility() == View.VISIBLE);
        assertEquals("网络异常，请检查网络后重试", orders.binding.notice.getText().toString());
        assertEquals("the failed page 2 is asked again next", 1, orders.viewModel.page);
    }

    @Test
    public void aComplaintSendsItsTextAndPictureAndAnEmptyOneIsRefused() throws Exception {
        signIn();
        Feedback2Activity form = Robolectric.buildActivity(Feedback2Activity.class).setup().get();
        // An empty form is refused with a toast, and even after later(500) the server has received
        // nothing.
        form.binding.btnSub.performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        later(500);
        assertTrue(server.complaints.isEmpty());

        // The picture tile is checked to be laid out with a real size before it is tapped; the tap
        // starts a GET_CONTENT pick for a result.
        assertTrue(form.binding.tvImage.getWidth() > 0 && form.binding.tvImage.getHeight() > 0);
        form.binding.tvImage.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A PNG fetched from the server is written into app storage and handed back as a file URI,
        // the way a picker result would arrive.
        File picture = new File(form.getFilesDir(), "shot.png");
        Files.write(picture.toPath(), new URL(server.url() + "files/node.png").openStream().readAllBytes());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue("the chosen picture shows", form.binding.tvImage.getBackground() instanceof BitmapDrawable);
        // The text is sent trimmed; the server records each complaint as pipe-separated fields,
        // the third holding the text and the fourth the URL of the uploaded picture on the server.
        form.binding.etContent.setText("  付款后没有开通  ");
        form.binding.btnSub.performClick();
        // A successful submit finishes the activity, so isFinishing marks the end of the upload
        // and the send.
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.complaints.size());
        String[] sent = server.complaints.get(0).split("\\|");
        assertEquals("付款后没有开通", sent[2]);
        assertTrue(sent[3], sent[3].startsWith(server.url()));
        assertEquals("the uploaded picture is served back", picture.length(), new URL(sent[3]).openStream().readAllBytes().length);
    }
}
