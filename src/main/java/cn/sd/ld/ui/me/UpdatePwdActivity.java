/*
 * Changes the signed-in user's password. initView binds whether the user already has a password
 * and sets a tag on each of the three visibility icons. initData registers the result observer and
 * the click listeners. onBtnClick validates the fields in a fixed order and calls updatePassword
 * only when every check passes. onPasswordResult then either closes the screen after a short delay
 * or shows the error.
 */
package cn.sd.ld.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.base.BaseActivity;

import common.AppUtils;
import common.Logger;

import cn.sd.ld.databinding.ActivityUpdatePwdLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;

import com.prince.wz.R;

import event.EventMessage;

public class UpdatePwdActivity extends BaseActivity<ActivityUpdatePwdLayoutBinding, UserViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        viewModel.getResultLiveData2().observe(this, this::onPasswordResult);
        binding.btnDetermine.setOnClickListener(this::onBtnClick);
        binding.ivEgObl.setOnClickListener(this::onEgClick);
        binding.ivEgNewPassword.setOnClickListener(this::onEgClick);
        binding.ivEgAgainPassword.setOnClickListener(this::onEgClick);
    }

    @Override
    public void initView() {
        binding.tlt.setTitle("修改密码");
        binding.tlt.setLeftBackImage();

        // When hasPassword is false the layout gets false and onBtnClick skips the old-password
        // check, sending "" as the old password.
        binding.setHasPassword(viewModel.getUserInfo().hasPassword());
        binding.ivEgObl.setTag(1);
        binding.ivEgNewPassword.setTag(1);
        binding.ivEgAgainPassword.setTag(1);
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
        Logger.log("------------> location change " + getClass().getSimpleName());
    }

    /**
     * "success" closes the screen and "fail" shows the error; any other status shows nothing.
     */
    public void onPasswordResult(EventMessage eventMessage) {
        switch (eventMessage.type) {
            case "success":
                Toast.makeText(this, "修改密码成功！", Toast.LENGTH_LONG).show();
                // finish runs 800 ms later on the button's message queue instead of immediately,
                // so the success toast appears before the screen closes.
                binding.btnDetermine.postDelayed(this::finishActivity, 800);
                break;
            case "fail":
                // Assumes the view model puts a Throwable in data for "fail"; any other type would
                // throw ClassCastException here.
                AppUtils.showError(this, (Throwable) eventMessage.data);
                break;
        }
    }

    private void finishActivity() {
        finish();
    }

    public boolean isPasswordLengthValid(String password) {
        // Counts characters, so "12345" (5) is rejected with a toast and "123456" (6) passes; the
        // toast is shown here, so callers just return on false.
        if (password.length() < 6) {
            AppUtils.showToast("密码长度需设置6位或以上");
            return false;
        }

        return true;
    }

    public void onBtnClick(View view) {
        //提交数据
        String oldPwd = "";
        // Users without a password have no old value to check, so oldPwd keeps its "" default.
        if (viewModel.getUserInfo().hasPassword()) {
            oldPwd = binding.etOld.getText().toString();
            if (TextUtils.isEmpty(oldPwd)) {
                Toast.makeText(this, "请输入您旧的密码", Toast.LENGTH_LONG).show();
                return;
            }
        }

        String newPwd = binding.etNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, "请输入您新的密码", Toast.LENGTH_LONG).show();
            return;
        }

        if (!isPasswordLengthValid(newPwd)) {
            return;
        }

        String againPwd = binding.etAgainPassword.getText().toString();
        if (TextUtils.isEmpty(againPwd)) {
            Toast.makeText(this, "请再次输入您新的密码", Toast.LENGTH_LONG).show();
            return;
        }

        // Compares by content and is null-safe, so two equal strings typed separately match.
        if (!TextUtils.equals(newPwd, againPwd)) {
            Toast.makeText(this, "请检查您输入的密码是否一致！", Toast.LENGTH_LONG).show();
            return;
        }
        viewModel.updatePassword(oldPwd, newPwd);
    }

    public void onEgClick(View view) {
        EditText pwdEt = null;
        ImageView eg = null;
        // Maps each icon to the field it controls; any other view id returns early, so
        // togglePasswordVisibility never receives nulls.
        switch (view.getId()) {
            case R.id.iv_eg_again_password:
                pwdEt = binding.etAgainPassword;
                eg = binding.ivEgAgainPassword;
                break;

            case R.id.iv_eg_new_password:
                pwdEt = binding.etNewPassword;
                eg = binding.ivEgNewPassword;
                break;

            case R.id.iv_eg_obl:
                pwdEt = binding.etOld;
                eg = binding.ivEgObl;
                break;

            default:
                return;
        }

        AppUtils.togglePasswordVisibility(pwdEt, eg);
    }
}
