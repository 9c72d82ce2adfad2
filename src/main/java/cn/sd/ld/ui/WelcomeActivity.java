/*
 * Runs start-up through two observed results. initData subscribes to the service and login
 * results, and initListener starts viewModel.fetchServices. A successful service result either
 * reuses the stored login or logs in with the device id, and then the main activity opens. Any
 * failure shows a retry dialog that restarts from fetchServices.
 */
package cn.sd.ld.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import app.base.ApiClient;
import app.base.BaseActivity;
import cn.sd.ld.databinding.ActivityWelcomeLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.model.WelcomeViewModel;
import com.prince.wz.R;
import common.AppUtils;
import dialog.ConfirmDialog;
import event.EventMessage;

/**
 * The splash: fetches the service configuration, signs the device in when there is no login yet,
 * shows the saved start image and opens the main activity.
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeLayoutBinding, WelcomeViewModel> {
    /**
     * True only when this launch made a fresh login; it is sent as the isFirst extra, so a reused
     * login reaches the main screen with false.
     */
    public boolean isFirst;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    public void initView() {
        String imageUrl = viewModel.getImageUrl();
        // With no saved URL, ivStart keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(binding.ivStart);
        }
    }

    @Override
    public void initData() {
        viewModel.getServiceResult().observe(this, this::onServiceResult);
        viewModel.getLoginResult().observe(this, this::onLoginResult);
    }

    @Override
    public void initListener() {
        binding.ivStart.setOnClickListener(this::onImageClick);
        viewModel.fetchServices();
    }

    public void onImageClick(View v) {
        String link = viewModel.getImageLink();
        if (TextUtils.isEmpty(link)) return;
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", link);
        startActivity(intent);
    }

    public void onServiceResult(EventMessage message) {
        // Any type other than service_success is treated as failure, and its data is cast to
        // Throwable for the error display.
        if (!"service_success".equals(message.type)) {
            showRetry((Throwable) message.data);
            return;
        }
        if (viewModel.getLoginBean() == null) {
            viewModel.login(ApiClient.getDeviceId());
        } else {
            openMain();
        }
    }

    public void onLoginResult(EventMessage message) {
        if ("login_success".equals(message.type)) {
            isFirst = true;
            openMain();
        } else {
            showRetry((Throwable) message.data);
        }
    }

    public void showRetry(Throwable e) {
        AppUtils.showError(this, e);
        ConfirmDialog dialog = ConfirmDialog.newInstance("连接服务器失败，请检查网络后重试", "提示", "重 试");
        // Retrying restarts at fetchServices even after a login failure, so the service fetch runs
        // again before the next login.
        dialog.setListener(v -> viewModel.fetchServices());
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void openMain() {
        Intent intent = new Intent(this, AppUtils.getMainActivityClass());
        intent.putExtra("isFirst", isFirst);
        startActivity(intent);
        // finish drops the splash, so going back from the main activity does not return here.
        finish();
    }

    @Override
    public void onServiceSuccess(ServiceBean result) {
    }
}
