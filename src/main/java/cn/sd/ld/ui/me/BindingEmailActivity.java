/*
 * Reuses FindPwdActivity's flow with another layout and title; that layout needs the same view ids
 * the parent looks up.
 */
package cn.sd.ld.ui.me;

import com.prince.wz.R;

/**
 * Finds the password through the bound email; works as FindPwdActivity.
 */
public class BindingEmailActivity extends FindPwdActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_email_layout;
    }

    @Override
    public String getPageTitle() {
        return "邮箱找回密码";
    }
}
