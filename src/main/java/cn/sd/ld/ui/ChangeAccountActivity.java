/*
 * Screen for logging in, or switching to another account, with an email and a password. initView
 * reads the isMain and isFirst extras and creates the loading dialog and page tracker; initData
 * then relies on them, so it must run afterwards. Submitting calls either login or changeAccount
 * on the view model, and the EventMessage result arrives through the observed live data in
 * onAccountResult. That handler either closes the screen or moves on to the main screen. The
 * forgot-password path opens a chooser and gets the new credentials back through onActivityResult.
 */
package cn.sd.ld.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.base.BaseActivity;

import utils.AppHelper;
import common.AppUtils;
import common.Logger;

import cn.sd.ld.databinding.ActivityChangeAccountLayoutBinding;
import cn.sd.ld.ui.bean.FindPwdBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.me.BindingEmailActivity;
import cn.sd.ld.ui.me.FindPwdActivity;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;

import com.prince.wz.R;

import dialog.LoadingDialog;
import dialog.PageTracker;

import event.EventMessage;

public class ChangeAccountActivity extends BaseActivity<ActivityChangeAccountLayoutBinding, UserViewModel>  {
    /**
     * Both flags come from intent extras. When both are true, submitting performs a fresh login
     * instead of an account switch.
     */
    public boolean fromMain ;
    public boolean firstLogin;
    public LoadingDialog loadingDialog;
    public PageTracker pageTracker;
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_account_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        binding.btnLogin.setOnClickListener(this::onChangeLogin);
        binding.tvFindPwd.setOnClickListener(this::onFindPwd);
        binding.ivEg.setOnClickListener(this::onClickEye);
        pageTracker.setOnPageSelectListener(this::openVerifyPage);
        viewModel.getResultLiveData2().observe(this,this::onAccountResult);
        // The tag stores the agreement checkbox state as a Boolean. onChangeLogin and the click
        // handler cast it, so it must be set before any click.
        binding.ivIcc.setTag(false); // 阅读按钮，默认不同意
        binding.ivIcc.setOnClickListener(new View.OnClickListener() { // 阅读按钮点击事件
            @Override
            public void onClick(View v) {
                boolean tag = (boolean) binding.ivIcc.getTag();
                // When unchecked (false), the icon changes to icon_in and the tag becomes true;
                // the next click reverses both.
                if (!tag){
                    binding.ivIcc.setImageResource(R.mipmap.icon_in);
                }else {
                    binding.ivIcc.setImageResource(R.mipmap.icon_on);
                }
                binding.ivIcc.setTag(!tag);
            }
        });
        binding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeAccountActivity.this, WebActivity.class);
                intent.putExtra("url",AppUtils.getPageUrl("serve.html"));
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }
        });
        binding.tvYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeAccountActivity.this, WebActivity.class);
                intent.putExtra("url", AppUtils.getPrivacyPolicyUrl());
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }
        });
    }

    private void closeSelf(){
        ChangeAccountActivity.this.finish();

    }
    @Override
    public void initView() {
        binding.tlt.setTitle("切换账号");
        binding.tlt.setLeftBackImage();
        // The tag is seeded with 0 before the first toggle call. onActivityResult later compares
        // it with 1.
        binding.ivEg.setTag(0);
        onClickEye(binding.ivEg);
        fromMain = getIntent().getBooleanExtra("isMain",false);
        firstLogin = getIntent().getBooleanExtra("isFirst",false);
        loadingDialog = LoadingDialog.newInstance("") ;
        pageTracker = PageTracker.newInstance() ;
        AppUtils.setAppName(binding.tvAppName);
    }

    @Override
    public void onServiceSuccess(ServiceBean bean) {
        Logger.log("------------> location change " + getClass().getSimpleName());
    }

    public void onAccountResult(EventMessage message){
        // Every result hides the loading dialog first, including result types that are not handled
        // below.
        loadingDialog.dismiss();
        switch (message.type){
            case "login_success":/*登录成功跳转*/
                // A login_success only navigates when the screen was opened from main on a first
                // login; otherwise the screen stays open.
                if(fromMain && firstLogin){
                    Toast.makeText(this,"登录成功！",Toast.LENGTH_LONG).show();
                    navigateAfterLogin();
                }
                return;
            case "success":/*登录切换账号返回成功*/
                Toast.makeText(this,"切换用户成功！",Toast.LENGTH_LONG).show();
                if(!viewModel.isLoggedOut()){
                    // Closing waits 800 ms, posted on the login button, while the success toast is
                    // shown.
                    binding.btnLogin.postDelayed(()-> ChangeAccountActivity.this.closeSelf(),800);
                    return ;
                }
                navigateAfterLogin();
        }
    }

    public void openVerifyPage(int page){
        // Page 1 opens the email-binding screen and any other value opens the find-password
        // screen. The find_pwd extra is true only for page 1, and both screens return through
        // FIND_PASS_CODE.
        Intent intent = page == 1 ? new Intent(this,BindingEmailActivity.class)
                : new Intent(this,FindPwdActivity.class);
        intent.putExtra("find_pwd",page == 1);
        startActivityForResult(intent,FIND_PASS_CODE);
    }
    private static final int FIND_PASS_CODE = 10000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == FIND_PASS_CODE && resultCode == RESULT_OK){
            // Expects a Bundle under "bundle" that holds a FindPwdBean under "findPwd". A null
            // bean leaves the fields untouched.
            Bundle bundle = data.getBundleExtra("bundle");
            FindPwdBean bean = bundle.getParcelable("findPwd");
            if(bean == null) return ;
            binding.etEmail.setText(bean.getEmail());
            // When the eye tag equals 1, a simulated eye click 200 ms later toggles password
            // visibility once more.
            if((int)binding.ivEg.getTag() == 1){
                binding.ivEg.postDelayed(this::performEyeClick,200);
            }
            binding.etPassword.setText(bean.getPassword());
            AppUtils.showToast("您已重新设置密码，请妥善保管！");
        }
    }

    private void performEyeClick(){
        binding.ivEg.performClick();
    }
    public void onChangeLogin(View v) {
        String email = binding.etEmail.getText().toString();/*用户名*/
        String pass = binding.etPassword.getText().toString();/*密码*/
        String msg = "";
        // Checks run in order: email, then password, then the agreement tag. Only the first
        // failing message is shown in a toast.
        if(TextUtils.isEmpty(email)){
            msg = "请输入您的账号！" ;
        }else if(TextUtils.isEmpty(pass)){
            msg = "请输入您的密码！" ;
        }else if(! (boolean)binding.ivIcc.getTag()){
            msg = "请阅读下方用户服务协议与隐私协议" ;
        }else {
            // The dialog is shown before the request so that onAccountResult has something to
            // dismiss. The early return skips the toast below.
            loadingDialog.show(getSupportFragmentManager(),getClass().getSimpleName());
            if(firstLogin && fromMain){
                viewModel.login(email,pass);
            }else {
                viewModel.changeAccount(email,pass);
            }
            return ;
        }
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();

    }
    public void onClickEye(View v){
        AppUtils.togglePasswordVisibility(binding.etPassword,binding.ivEg);
    }
    public void onFindPwd(View v){
        pageTracker.show(getSupportFragmentManager(),getClass().getSimpleName());
    }
    public final void navigateAfterLogin(){
        // Clears the logged-out state and closes any DeviceOutHandlerActivity. It then either
        // finishes back to a running main activity or starts a new one, passing isFirst along.
        viewModel.setLoggedOut(false);
        AppHelper.finishActivity(DeviceOutHandlerActivity.class);
        if(cn.sd.ld.ui.helper.Utils.isMainActivityRunning(this)){
            finish();
            return ;
        }
        Intent intent = new Intent(this,AppUtils.getMainActivityClass());
        intent.putExtra("isFirst",firstLogin) ;
        startActivity(intent);
        this.finish();
    }
}
