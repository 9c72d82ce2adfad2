/*
 * Confirms a login for another device after a QR scan. initView reads the token, validity
 * duration, issue time and device type from the "data" bundle, shows the matching device icon and
 * title, and wires the confirm button. Confirming checks, in turn, the user type, that duration
 * and timestamp are present, the code's age and the token. Only then does it show the loading
 * dialog and call loginWithScanCode, whose answer arrives through getResult at handleLoginResult.
 */
package cn.sd.ld.ui;

import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.base.BaseActivity;

import common.AppUtils;
import common.Logger;

import cn.sd.ld.databinding.ActivityScanLoginLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.model.ScanLoginViewModel;

import com.prince.wz.R;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import event.EventMessage;

public class ScanLoginActivity extends BaseActivity<ActivityScanLoginLayoutBinding, ScanLoginViewModel> {
    public ConfirmDialog tipDialog;
    public String duration;
    public String timeStamp;
    public String token;
    public LoadingDialog loadingDialog;
    public String deviceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_login_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.tlt.setTitle("登录确认");
        binding.tlt.setLeftBackImage();
        viewModel.getResult().observe(this, this::handleLoginResult);
        // With no bundle every field stays null, so the confirm button can only show the tip
        // dialog or return silently.
        Bundle bundle = getIntent().getBundleExtra("data");
        tipDialog = ConfirmDialog.newInstance("您还不是会员哦～\n开通VIP会员再来试试吧！", "温馨提示", "好 的", R.mipmap.ic_gift);
        loadingDialog = LoadingDialog.newInstance("登录中，请稍等...");
        // Clipping to an outline recomputed from the view's current size rounds the device panel's
        // corners with a 30 dp radius.
        binding.rlDevice.setClipToOutline(true);
        binding.rlDevice.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(), view.getHeight(), AppUtils.dpToPx(30.0F));
            }
        });
        if (bundle != null) {
            token = bundle.getString("token");
            duration = bundle.getString("duration");
            timeStamp = bundle.getString("timeStamp");
            deviceType = bundle.getString("type");
            // Only an exact "WIN" shows the Windows icon; any other value, null included, shows
            // the Mac icon.
            binding.ivDevice.setImageResource("WIN".equals(deviceType) ? R.mipmap.windows : R.mipmap.mac_pc);
            binding.tvName.setText(String.format("登录%s王子", deviceType));
        }
        binding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A userType of "user" gets the tip dialog and no login attempt, before any other
                // check runs.
                if ("user".equals(viewModel.getUserInfo().getUserType())) {
                    tipDialog.show(getSupportFragmentManager(), "fragmentRegisterDialog");
                    return;
                }
                // A missing duration or timestamp ends the click with no message.
                if (TextUtils.isEmpty(duration) || TextUtils.isEmpty(timeStamp)) return;
                try {
                    // Both values are in seconds, the same unit as nowSeconds. For example
                    // issuedAt=1000, duration=60 and now=1070 give age=70 > 60, so the code is
                    // expired. An age of exactly 60 is still accepted.
                    long issuedAt = Long.parseLong(timeStamp);
                    long validSeconds = Long.parseLong(duration);
                    long nowSeconds = System.currentTimeMillis()/1000;
                    long age = nowSeconds-issuedAt;
                    Logger.logWithTag("gjb", "t ==" + age + "---" +nowSeconds);
                    if (age > validSeconds) {
                        AppUtils.showToast("二维码已失效，请更新二维码");
                        return;
                    }
                    // The token is checked after the age, so an expired code reports expiry even
                    // when its token is missing.
                    if (TextUtils.isEmpty(token)) {
                        AppUtils.showToast("参数不合法");
                        return;
                    }
                    loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                    viewModel.loginWithScanCode(token);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) finish();
            }
        });
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {

    }

    public void handleLoginResult(EventMessage result) {
        // Every result closes the loading dialog, but only "success" finishes the screen; other
        // types leave it open for another try.
        loadingDialog.dismiss();
        switch (result.type) {
            case "success":
                finish();
                AppUtils.showToast("登录成功");
                break;
        }
    }
}
