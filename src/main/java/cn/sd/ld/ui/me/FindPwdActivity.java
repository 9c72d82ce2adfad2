/*
 * Password recovery screen. It takes its layout from getLayoutId and finds its views by id, so a
 * subclass can swap the layout and title. Submit checks both fields, then calls the view model.
 * onFindResult observes the view model's second result stream: it either shows a failure toast, or
 * returns the result to the caller and finishes.
 */
package cn.sd.ld.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;
import cn.sd.ld.ui.widget.TitleBarView;
import com.prince.wz.R;
import event.EventMessage;

/**
 * Finds the password by account and validation code; returns the FindPwdBean "findPwd" in the
 * Bundle "bundle". BindingEmailActivity is the same page in the bound-email layout.
 */
public class FindPwdActivity extends BaseActivity<ViewDataBinding, UserViewModel> {
    /**
     * Looked up by id, so any layout that has et_email and et_code works, whatever its binding
     * class.
     */
    public EditText etEmail, etCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    /**
     * Called from initView to set the title; subclasses override it.
     */
    public String getPageTitle() {
        return "找回密码";
    }

    @Override
    public void initView() {
        TitleBarView tlt = findViewById(R.id.tlt);
        tlt.setTitle(getPageTitle());
        tlt.setLeftBackImage();
        etEmail = findViewById(R.id.et_email);
        etCode = findViewById(R.id.et_code);
    }

    @Override
    public void initData() {
        viewModel.getResultLiveData2().observe(this, this::onFindResult);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_sub).setOnClickListener(this::onSubmit);
    }

    public void onSubmit(View v) {
        String account = etEmail.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入账号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        viewModel.findPassword(account, code);
    }

    public void onFindResult(EventMessage message) {
        // Any message type other than "pwd_success" counts as a failure, and the screen stays
        // open.
        if (!"pwd_success".equals(message.type)) {
            Toast.makeText(this, "找回密码失败，请检查账号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // message.data must be a Parcelable, or this cast throws ClassCastException; a null data
        // is stored as null.
        bundle.putParcelable("findPwd", (android.os.Parcelable) message.data);
        Intent data = new Intent();
        data.putExtra("bundle", bundle);
        // The caller receives RESULT_OK only on success; a failure never sets a result.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onServiceSuccess(ServiceBean result) {
    }
}
