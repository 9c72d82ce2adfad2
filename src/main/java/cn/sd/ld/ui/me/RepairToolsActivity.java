/*
 * Takes a repair key from the user, checks and decrypts it, and passes the service URLs it holds
 * to the view model. initView creates the title bar and both dialogs, and initData then wires the
 * submit button, the result observer and the confirm dialog's button. onResume prefills the key
 * field, and the title's right text opens a browser page for getting a key. onSubClick shows the
 * loading dialog and starts tryServiceUrl, and onRepairResult dismisses it and shows the outcome.
 */
package cn.sd.ld.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import entity.RepairKey;

import app.base.BaseActivity;

import utils.AppHelper;
import common.AppUtils;
import common.Logger;
import util.QrCodeHelper;

import cn.sd.ld.databinding.ActivityRepairToolsLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.me.viewmodel.RepairToolsViewModel;

import com.prince.wz.R;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import event.EventMessage;

public class RepairToolsActivity extends BaseActivity<ActivityRepairToolsLayoutBinding, RepairToolsViewModel> {
    private ConfirmDialog confirmDialog;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_tools_layout;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        binding.btnSub.setOnClickListener(this::onSubClick);
        viewModel.getResult().observe(this, (EventMessage message)-> onRepairResult(message));
        // confirmDialog is created in initView, so initView must run before initData or this
        // throws a NullPointerException.
        confirmDialog.setListener(this::onButton);
    }

    @Override
    public void initView() {
        binding.tlt.setTitle("修复工具");
        binding.tlt.setRightText("获取密钥");
        binding.tlt.setRightOnClick(this::onRightClick);
        binding.tlt.setLeftBackImage();
        confirmDialog = ConfirmDialog.newInstance("修复成功，请重启应用。", "提示", "关闭程序", R.mipmap.self_xf_btn);
        loadingDialog = LoadingDialog.newInstance("修复中，请稍后！");
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
        // A null bean is ignored, so the view model keeps the last service bean it received.
        if (serviceBean == null) {
            return;
        }
        if (viewModel != null) {
            viewModel.setServiceBean(serviceBean);
        }
    }

    public final void onRepairResult(EventMessage message) {
        if (message == null) {
            return;
        }
        // Only onSubClick shows the loading dialog, so a result arriving without a submit skips
        // the dismiss.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (message.type) {
            case "success":
                // On success the only way forward offered is the dialog's button, which exits the
                // whole app through onButton.
                confirmDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                break;
            case "fail":
                AppUtils.showToast("修复失败，请更换密钥。");
                break;
            default:
                break;
        }
    }

    public void onButton(View view) {
        AppHelper.exitApp();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a valid token replaces whatever the user had typed into the
        // field.
        String token = viewModel.getSubtitle(this);
        //判断当前的token是不是有效的空和有效的
        if (QrCodeHelper.isValid(token)) {
            binding.etRepairNumber.setText(token);
        }
    }

    public void onRightClick(View view){
        String url = getIntent().getStringExtra("url");
        // A non-empty "url" extra takes precedence over getRepairUrl(1).
        String baseUrl = TextUtils.isEmpty(url) ? viewModel.getRepairUrl(1) : url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(baseUrl));
        startActivity(intent);
    }

    public void onSubClick(View view) {
        String key = binding.etRepairNumber.getText().toString();
        Logger.log("-----> 解密前的数据");
        if (TextUtils.isEmpty(key)) {
            AppUtils.showToast("请填写修复密钥！");
            return;
        }

        // Trimming happens after the emptiness check, so input of only spaces passes that check
        // and is then rejected by isValid.
        key = key.trim();
        if (!QrCodeHelper.isValid(key)) {
            AppUtils.showToast("修复密钥填写错误");
            return;
        }

        // The decrypted text replaces the key; an empty result means decryption failed and is
        // reported as a wrong key.
        key = QrCodeHelper.decrypt(key);
        Logger.log("-----> 解密后的密钥+");
        if (TextUtils.isEmpty(key)) {
            AppUtils.showToast("修复密钥填写错误");
            return;
        }

        // The plaintext must look like a JSON object before parsing is attempted; for example
        // "abc" is rejected here, while "{...}" goes on to parseRepairKey.
        if (!key.startsWith("{")) {
            AppUtils.showToast("修复密钥格式错误");
            return;
        }

        RepairKey bean = viewModel.parseRepairKey(key);
        if (bean == null) {
            AppUtils.showToast("修复密钥格式错误");
            return;
        }
        String[] urls = viewModel.extractUrls(bean);
        if (urls == null) {
            AppUtils.showToast("修复密钥格式错误");
            return;
        }
        loadingDialog.show(getSupportFragmentManager(), "submit");
        // Starts at index 0 of urls; the outcome arrives later through the result LiveData handled
        // by onRepairResult.
        viewModel.tryServiceUrl(0, urls);
    }
}
