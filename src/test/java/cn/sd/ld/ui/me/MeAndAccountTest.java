/*
 * Tests the Me tab, the FAQ screens, the repair-key tool, password changes, account switching and
 * password recovery against the server inherited from ApiTest. The helpers open activities from
 * captured intents, read the next started screen, and click a button and then wait for an exact
 * toast. Repair keys are produced with the server's own private encrypt method, called through
 * reflection. Most steps wait on asynchronous answers, and several tests change the seeds or stop
 * the server to reach the empty and network-failure states.
 */
package cn.sd.ld.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prince.wz.R;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import app.base.ApiClient;
import app.base.BaseActivity;
import cn.sd.ld.ui.ApiTest;
import cn.sd.ld.databinding.FragmentMyWzLayoutBinding;
import cn.sd.ld.ui.ChangeAccountActivity;
import cn.sd.ld.ui.DeviceOutHandlerActivity;
import cn.sd.ld.ui.MainWZActivity;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.home.NoticeActivity;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;
import dialog.ConfirmDialog;
import server.ApiServer;
import user.MeFragment;

/** The Me tab, FAQ, repair tools, change password and change / find account against the API stand-in. */
public class MeAndAccountTest extends ApiTest {

    /**
     * Signs in as the device first, then switches to the given email with the password "123456"
     * and waits until the switched user is loaded.
     */
    static UserViewModel signInAs(String email) {
        signIn();
        UserViewModel vm = new UserViewModel();
        vm.changeAccount(email, "123456");
        waitFor(() -> vm.getUserInfo() != null);
        return vm;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass retargets whatever intent is passed in, so an intent taken from next() opens
        // its screen with its extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static Intent next() {
        // Returns and removes the next started intent, or null; nextScreen then throws if nothing
        // was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextScreen() {
        return next().getComponent().getClassName();
    }

    static void expectToast(View button, String toast) {
        // The reset keeps an earlier identical toast from satisfying the wait.
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        // Waits until the RecyclerView has bound the row at that position before clicking it.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    String encrypt(String text) throws Exception {
        // Reflection reaches the server's private encrypt, producing keys in the format the repair
        // screen accepts, encrypted with "wz-repair-key".
        Method m = ApiServer.class.getDeclaredMethod("encrypt", String.class, String.class);
        m.setAccessible(true);
        return (String) m.invoke(server, text, "wz-repair-key");
    }

    static String deadUrl() throws Exception {
        // Starts and stops a server so that the returned URL points at something no longer
        // answering, and requests to it fail.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        return gone.url();
    }

    @Test
    public void meTabShowsTheUserAndOpensItsEntries() {
        signIn();
        MainWZActivity a = Robolectric.buildActivity(MainWZActivity.class).setup().get();
        ((View) a.binding.ivMe.getParent()).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("f2") != null && a.viewModel.getUserInfo() != null);
        MeFragment me = (MeFragment) a.getSupportFragmentManager().findFragmentByTag("f2");
        UserInfoBean user = a.viewModel.userInfo;
        waitFor(() -> user.getUserId().equals(text(me.find(R.id.tv_id))));
        assertEquals(user.getVipExpireDate(), text(me.find(R.id.tv_vip_time)));

        // The copy icon puts the user id on the clipboard and shows the copy toast.
        expectToast(me.find(R.id.iv_copy), "复制成功");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.getUserId(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        MMKV setting = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
        me.find(R.id.sw_all).performClick();
        // The all-routing switch writes pref_routing_mode "0" when turned on and "3" when turned
        // off again.
        assertEquals("0", setting.decodeString("pref_routing_mode"));
        assertTrue(me.viewModel.isOpenAll());
        me.find(R.id.sw_all).performClick();
        assertEquals("3", setting.decodeString("pref_routing_mode"));

        RecyclerView rv = me.find(R.id.rv_me);
        row(rv, 1).performClick();
        assertEquals(QuestionActivity.class.getName(), nextScreen());
        row(rv, 2).performClick();
        assertEquals(RepairToolsActivity.class.getName(), nextScreen());
        me.find(R.id.btn_change).performClick();
        // The change button opens the account screen with isMain set.
        assertTrue(next().getBooleanExtra("isMain", false));

        FragmentMyWzLayoutBinding wz = (FragmentMyWzLayoutBinding) me.binding;
        wz.clTwo.performClick();
        assertEquals(NoticeActivity.class.getName(), nextScreen());
        wz.btnRes.performClick();
        DeviceOutHandlerActivity out = open(DeviceOutHandlerActivity.class, next());
        assertEquals("已有账号", text(out.binding.btChange));
        // Clearing the token first makes the final assertion prove that registering set a new one.
        ApiClient.token = "";
        out.binding.btnRegis.performClick();
        waitFor(out::isFinishing);
        assertFalse(ApiClient.token.isEmpty());

        me.find(R.id.tv_svip_get).performClick();
        // The SVIP link switches the main pager to position 1.
        assertEquals(1, a.binding.page.getCurrentItem());
    }

    @Test
    public void faqListsTheQuestionsOpensOneAndShowsEmptyAndNetworkStates() {
        signIn();
        QuestionActivity q = open(QuestionActivity.class);
        // Three questions are seeded; the second row opens a detail whose third root child holds
        // the answer.
        waitFor(() -> q.binding.rvQuestion.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, q.binding.notice.getVisibility());
        row(q.binding.rvQuestion, 1).performClick();
        QuestionDesActivity d = open(QuestionDesActivity.class, next());
        assertEquals("在“会员”页选择套餐并下单支付。", text(((ViewGroup) d.binding.getRoot()).getChildAt(2)));

        // The seeds are removed first for the empty state, and the server is stopped last for the
        // network state, since every later open then fails.
        for (int i = 1; i <= 3; i++) server.seed.remove("question." + i);
        QuestionActivity empty = open(QuestionActivity.class);
        waitFor(() -> empty.binding.notice.getVisibility() == View.VISIBLE);
        assertEquals(q.getString(R.string.status_empty), text(empty.binding.notice));
        server.stop();
        QuestionActivity offline = open(QuestionActivity.class);
        waitFor(() -> offline.binding.notice.getVisibility() == View.VISIBLE);
        assertEquals(q.getString(R.string.status_network), text(offline.binding.notice));
    }

    @Test
    public void aRepairKeyTriesItsUrlsInTurnStoresTheServiceAndExits() throws Exception {
        signIn();
        // A second open screen lets the test check that the new service reaches other activities
        // and that the confirm finishes them all.
        QuestionActivity other = open(QuestionActivity.class);
        String dead = deadUrl();
        RepairToolsActivity r = open(RepairToolsActivity.class);
        // The leading space shows that the key is trimmed. The stored URL is the first one that
        // answers, and the URL list is url followed by the backups: dead, dead, live.
        r.binding.etRepairNumber.setText(" " + encrypt("{\"url\":\"" + dead + "\",\"backups\":[\"" + dead + "\",\"" + server.url() + "\"]}"));
        r.binding.btnSub.performClick();
        waitFor(() -> r.getSupportFragmentManager().findFragmentByTag("RepairToolsActivity") != null);
        ServiceBean stored = MMKV.mmkvWithID("base_url", MMKV.MULTI_PROCESS_MODE).decodeParcelable("service_urls", ServiceBean.class);
        assertEquals(server.url(), stored.getUrl());
        assertEquals(Arrays.asList(dead, dead, server.url()), stored.getUrls());
        waitFor(() -> other.viewModel.getServiceBean().getUrls().size() == 3);

        later(10);
        ((ConfirmDialog) r.getSupportFragmentManager().findFragmentByTag("RepairToolsActivity")).binding.tvConfirm.performClick();
        // Confirming the dialog finishes every open activity and kills the process.
        assertTrue(r.isFinishing() && other.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void eachRefusedRepairKeyHasItsToast() throws Exception {
        signInAs("test@example.com");
        RepairToolsActivity r = open(RepairToolsActivity.class);
        // Pairs of key and expected toast: empty, not Base64, Base64 that does not decrypt, a JSON
        // array, broken JSON, an object without url, and an unreachable url.
        String[][] keys = {{"", "请填写修复密钥！"}, {"not a key!", "修复密钥填写错误"}, {"QUJDRA==", "修复密钥填写错误"},
                {encrypt("[\"url\"]"), "修复密钥格式错误"}, {encrypt("{url"), "修复密钥格式错误"}, {encrypt("{}"), "修复密钥格式错误"},
                {encrypt("{\"url\":\"" + deadUrl() + "\"}"), "修复失败，请更换密钥。"}};
        for (String[] key : keys) {
            r.binding.etRepairNumber.setText(key[0]);
            expectToast(r.binding.btnSub, key[1]);
            later(10);
            // No "submit" dialog is left behind after a refused key.
            assertNull(key[0], r.getSupportFragmentManager().findFragmentByTag("submit"));
        }
        r.binding.tlt.binding.tvRight.performClick();
        Intent page = next();
        // The title's right button opens an external page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://code.example/team/wz/blob/master/WZREADME.md", page.getDataString());
    }

    @Test
    public void aDeviceAccountSetsItsFirstPassword() {
        signIn();
        UserViewModel vm = new UserViewModel();
        // Loading the user first gives the user name that is used for the login with the new
        // password.
        vm.loadUserInfo(false);
        waitFor(() -> vm.getUserInfo() != null);
        UpdatePwdActivity u = open(UpdatePwdActivity.class);
        // A device account has no password yet, so the old-password row is hidden.
        assertEquals(View.GONE, ((View) u.binding.etOld.getParent()).getVisibility());
        u.binding.etNewPassword.setText("abcdef");
        u.binding.etAgainPassword.setText("abcdef");
        expectToast(u.binding.btnDetermine, "修改密码成功！");
        later(800);
        assertTrue(u.isFinishing());
        vm.login(vm.getUserName(), "abcdef");
        waitFor(() -> "login_success".equals(vm.getResultLiveData2().getValue().type));
    }

    @Test
    public void passwordChecksRunInOrderAndAWrongOldPasswordIsRefused() {
        signInAs("test@example.com");
        UpdatePwdActivity u = open(UpdatePwdActivity.class);
        assertEquals(View.VISIBLE, ((View) u.binding.etOld.getParent()).getVisibility());
        // Each row fills old, new and repeat and expects one toast. The order shows the checks run
        // old, new, length (five characters are too few), repeat, then match.
        String[][] steps = {{"", "", "", "请输入您旧的密码"}, {"x", "", "", "请输入您新的密码"},
                {"x", "12345", "", "密码长度需设置6位或以上"}, {"x", "abcdef", "", "请再次输入您新的密码"},
                {"x", "abcdef", "abcdeg", "请检查您输入的密码是否一致！"}};
        for (String[] s : steps) {
            u.binding.etOld.setText(s[0]);
            u.binding.etNewPassword.setText(s[1]);
            u.binding.etAgainPassword.setText(s[2]);
            expectToast(u.binding.btnDetermine, s[3]);
        }
        u.binding.etAgainPassword.setText("abcdef");
        // The local checks pass, and the server refuses the wrong old password "x" while the
        // screen stays open.
        expectToast(u.binding.btnDetermine, "原密码不正确");
        assertFalse(u.isFinishing());
        u.binding.etOld.setText("123456");
        expectToast(u.binding.btnDetermine, "修改密码成功！");
    }

    @Test
    public void changeAccountChecksRefusesAWrongPasswordThenSwitches() {
        signIn();
        ChangeAccountActivity c = open(ChangeAccountActivity.class, new Intent().putExtra("isMain", true));
        expectToast(c.binding.btnLogin, "请输入您的账号！");
        c.binding.etEmail.setText("test@example.com");
        expectToast(c.binding.btnLogin, "请输入您的密码！");
        c.binding.etPassword.setText("654321");
        // The agreement icon must be ticked before login is attempted.
        expectToast(c.binding.btnLogin, "请阅读下方用户服务协议与隐私协议");
        c.binding.ivIcc.performClick();
        c.binding.btnLogin.performClick();
        waitFor(() -> c.viewModel.getResultLiveData2().getValue() != null);
        // A wrong password comes back as type "-1" and the screen stays open.
        assertEquals("-1", c.viewModel.getResultLiveData2().getValue().type);
        assertFalse(c.isFinishing());

        assertTrue(c.binding.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye icon swaps password masking for plain text.
        c.binding.ivEg.performClick();
        assertTrue(c.binding.etPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        c.binding.etPassword.setText("123456");
        expectToast(c.binding.btnLogin, "切换用户成功！");
        assertEquals("test@example.com", c.viewModel.getUserInfo().getEmail());
        later(800);
        assertTrue(c.isFinishing());
    }

    @Test
    public void aFirstLoginFromTheMainScreenOpensIt() {
        BaseActivity.activities.clear(); // no main screen left running by an earlier test
        signIn();
        ChangeAccountActivity c = open(ChangeAccountActivity.class, new Intent().putExtra("isMain", true).putExtra("isFirst", true));
        c.binding.etEmail.setText("test@example.com");
        c.binding.etPassword.setText("123456");
        c.binding.ivIcc.performClick();
        expectToast(c.binding.btnLogin, "登录成功！");
        Intent main = next();
        // A first login from the main flow starts MainWZActivity with isFirst and finishes the
        // account screen.
        assertTrue(main.getBooleanExtra("isFirst", false) && main.getComponent().getClassName().endsWith("MainWZActivity"));
        assertTrue(c.isFinishing());
    }

    @Test
    public void findPasswordReturnsItsBeanIntoTheAccountForm() {
        signIn();
        ChangeAccountActivity c = open(ChangeAccountActivity.class, new Intent().putExtra("isMain", true));
        c.binding.tvFindPwd.performClick();
        // The find-password link opens a pageTracker dialog; the short wait lets it appear before
        // its buttons are clicked.
        later(10);
        c.pageTracker.binding.tvEmail.performClick();
        assertEquals(BindingEmailActivity.class.getName(), nextScreen());
        c.binding.tvFindPwd.performClick();
        later(10);
        c.pageTracker.binding.tvFindPwd.performClick();
        // FindPwdActivity is started for a result, so its intent is taken from the for-result
        // queue.
        Intent find = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(FindPwdActivity.class.getName(), find.getComponent().getClassName());

        FindPwdActivity f = open(FindPwdActivity.class, find);
        f.etEmail.setText("test@example.com");
        // Code 100002 is refused, while 100001 succeeds and finishes the screen with RESULT_OK.
        f.etCode.setText("100002");
        expectToast(f.findViewById(R.id.btn_sub), "找回密码失败，请检查账号和验证码");
        f.etCode.setText("100001");
        f.findViewById(R.id.btn_sub).performClick();
        waitFor(f::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());

        // Passing the result back fills the email, and the password field then shows its text
        // unmasked.
        shadowOf(c).receiveResult(find, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        assertEquals("test@example.com", text(c.binding.etEmail));
        later(200);
        assertTrue(c.binding.etPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        c.binding.ivIcc.performClick();
        expectToast(c.binding.btnLogin, "切换用户成功！");
    }
}
