/*
 * Login screen, opened either from the main screen (isMain true) or after a notice that the
 * account was signed in on another device. In the second case, initView shows that notice, creates
 * the loading dialog and stops the VPN service when the network is connected, and initListener
 * marks the user as logged out. From here the user can open ChangeAccountActivity with the same
 * flags or log in by device id. A login_success result then opens or returns to the main screen,
 * and any other result is shown as an error.
 */
package cn.sd.ld.ui;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;

import common.AppUtils;

import cn.sd.ld.databinding.ActivityDeviceOutHandlerLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.model.WelcomeViewModel;

import com.prince.wz.R;
import com.v2ray.ang.util.Utils;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import event.EventMessage;

public class DeviceOutHandlerActivity extends BaseActivity<ActivityDeviceOutHandlerLayoutBinding, WelcomeViewModel> {
    public boolean fromMain, firstLogin;
    public ConfirmDialog noticeDialog;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_out_handler_layout;
    }

    @Override
    public void initListener() {
        // Only the not-from-main path sets the logged-out flag, and navigateAfterLogin clears it
        // under the same condition.
        if (!fromMain) {
            viewModel.setLoggedOut(true);
        }
    }

    @Override
    public void initData() {
        viewModel.getLoginResult().observe(this, this::onLoginResult);
        binding.btChange.setOnClickListener(this::onClickChange);
        binding.btnRegis.setOnClickListener(this::onClickRegis);
    }

    @Override
    public void initView() {
        binding.tlt.setTitle("登 录");
        fromMain = getIntent().getBooleanExtra("isMain", false);
        firstLogin = getIntent().getBooleanExtra("isFirst", false);
        if (!fromMain) {
            noticeDialog = ConfirmDialog.newInstance("您的账号在其它设备上登录成功！" + System.lineSeparator() + "您可以选择切换账号或注册新账户", "敬告", "好 的");
            // loadingDialog is created only on this path, so it stays null when fromMain is true;
            // onLoginResult and onClickRegis both check for that.
            loadingDialog = LoadingDialog.newInstance("");
            noticeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            if (viewModel.isNetworkConnected()) {
                Utils.INSTANCE.stopVService(this);
            }
        } else {
            binding.btChange.setText("已有账号");
        }
    }

    @Override
    public void onServiceSuccess(ServiceBean bean) {

    }

    public void onLoginResult(EventMessage message) {
        if (message == null) return;
        // Dismissing only when showing covers results that arrive without any request from this
        // screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (message.type) {
            case "login_success":
                navigateAfterLogin();
                return;
            default:
                // Any type other than login_success is treated as a failure, with message.data
                // cast to Throwable.
                AppUtils.showError(this, (Throwable) message.data);
        }
    }

    public final void navigateAfterLogin() {
        if (!fromMain) {
            viewModel.setLoggedOut(false);
        }
        // If main is already running, finishing returns to it rather than stacking a second
        // instance.
        if (cn.sd.ld.ui.helper.Utils.isMainActivityRunning(this)) {
            finish();
            return;
        }
        Intent intent = new Intent(this, AppUtils.getMainActivityClass());
        intent.putExtra("isFirst", firstLogin);
        startActivity(intent);
        this.finish();
    }

    public void onClickChange(View v) {
        Intent intent = new Intent(this, ChangeAccountActivity.class);
        // Passes both flags on, so ChangeAccountActivity makes the same choice between a fresh
        // login and an account switch.
        intent.putExtra("isFirst", firstLogin);
        intent.putExtra("isMain", fromMain);
        startActivity(intent);
    }

    public void onClickRegis(View v) {
        // Logs in by device id. The loading dialog appears only on the not-from-main path, where
        // it exists.
        String deviceId = viewModel.getDeviceId(this);
        if (!fromMain && loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
        viewModel.login(deviceId);
    }
}
