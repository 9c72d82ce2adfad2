/*
 * Main screen with three pages in a ViewPager2 (home, MoneyFragment2 and the user page), switched
 * only from the bottom bar because swiping is disabled. tabSelection maps each page index to the
 * highlight flags that updateTabIcons applies, whether the change comes from a tab tap or from a
 * page change. Like the drawer variant, onCreate writes MMKV defaults and creates the updater
 * before the base class runs. The view model's start-image and update events and its invite result
 * are handled here. onDestroy stops the V2Ray service and releases view-model callbacks, observers
 * and the task manager.
 */
package cn.sd.ld.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import adapter.PagerAdapter;

import app.base.BaseActivity;
import app.base.BaseFragment;

import cn.sd.ld.databinding.ActivityMainaBinding;
import cn.sd.ld.ui.bean.DownLoadBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.StartBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.model.MainViewModel;

import com.bumptech.glide.Glide;
import com.prince.wz.R;
import com.tencent.mmkv.MMKV;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import event.EventMessage;

import app.home.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.UpdateCallback;

import com.bumptech.glide.load.DataSource;

import manager.LifecycleManager;

import money.MoneyFragment2;

import com.bumptech.glide.request.RequestListener;

import result.ActionResult;

import com.bumptech.glide.request.target.Target;

import task.TaskManager;

import update.ApkUpdater;

import user.MeFragment;

import utils.AppHelper;
import common.AppUtils;
import utils.ClickUtils;
import common.Logger;

public class MainWZActivity extends BaseActivity<ActivityMainaBinding, MainViewModel> {

    public boolean isFirst;
    public ApkUpdater apkUpdater;
    /**
     * Only keys 0 to 2 exist, each holding one true flag in home, money, me order; any other index
     * returns null.
     */
    public Map<Integer, boolean[]> tabSelection = new HashMap<>();

    public LoadingDialog loadingDialog;
    public ConfirmDialog giftDialog;
    public MMKV mmkv;

    /**
     * The map is filled in the constructor, so it is complete before any lifecycle callback reads
     * it.
     */
    public MainWZActivity() {
        tabSelection.put(0, new boolean[]{true, false, false});
        tabSelection.put(1, new boolean[]{false, true, false});
        tabSelection.put(2, new boolean[]{false, false, true});
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_maina;
    }

    @Override
    public void initListener() {
        // Same startup requests as the drawer variant, except coupons are not loaded.
        if (viewModel.isLoggedOut()) return;
        if (Utils.shouldFinish(this)) {
            finish();
            return;
        }
        viewModel.loadUserInfo(false);
        viewModel.fetchServices();
        viewModel.loadStartImage();
        viewModel.checkUpdate();
    }

    @Override
    public void initData() {
        if (viewModel.isLoggedOut()) return;
        viewModel.getResultLiveData2().observe(this, this::onEventMessage);
        viewModel.getResultLiveData().observe(this, this::onShareInvite);
        // Binds the bottom bar and then the page listener; both rely on the adapter set in
        // initView.
        bindBottomNav();
        registerPageListener();
    }

    @Override
    public void initView() {
        if (viewModel.isLoggedOut()) {
            AppHelper.report("30011");
            return;
        }
        // Routing mode is reset to false before isOpenAll is read, then stored as "0" when
        // isOpenAll is true and "3" otherwise.
        viewModel.setRoutingMode(false);
        mmkv.encode("pref_routing_mode", viewModel.isOpenAll() ? "0" : "3");
        binding.tvMoney.setText("会员");
        binding.llBottom.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        isFirst = getIntent().getBooleanExtra("isFirst", false);
        loadingDialog = LoadingDialog.newInstance("");
        List<BaseFragment> fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new MoneyFragment2());
        fragments.add(new MeFragment());
        // The fragments are registered through the adapter's list, so view-model callbacks reach
        // the same instances the pager shows.
        PagerAdapter pagerAdapter = new PagerAdapter(this, fragments);
        viewModel.addCallbacks(pagerAdapter.getFragments());
        // 设置ViewPager2Fragment的adapter
        binding.page.setUserInputEnabled(false);
        binding.page.setAdapter(pagerAdapter);
        // Posted so the home highlight is applied after the first layout pass.
        binding.page.post(this::selectHomeTab);
        // The coupon view stays hidden here but still serves as the handler for the delayed posts
        // below.
        binding.coupon.setVisibility(View.GONE);

        String time = viewModel.formatRemainingTime(isFirst);
        if (!TextUtils.isEmpty(time)) {
            giftDialog = ConfirmDialog.newInstance(String.format("新用户注册赠送时长%s", time),
                    "温馨提示", "好 的", R.mipmap.ic_gift);
            giftDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
        homeFragment.setNoticeDialogAllowed(TextUtils.isEmpty(time));
    }

    @Override
    public void onServiceSuccess(ServiceBean bean) {
        viewModel.loadUserInfo(false);
        viewModel.loadStartImage();
    }

    /**
     * Only the icons change, because the pager already starts on page 0.
     */
    private void selectHomeTab() {
        boolean[] ivSelection = tabSelection.get(0);
        updateTabIcons(ivSelection);
    }

    /**
     * The icons are set before the page switch; onPageSelected then applies the same flags again.
     */
    public void selectTab(int index) {
        boolean[] ivSelection = tabSelection.get(index);
        updateTabIcons(ivSelection);
        binding.page.setCurrentItem(index);
    }

    @SuppressLint("CheckResult")
    public void onEventMessage(EventMessage message) {
        switch (message.type) {
            case "GET_START_IMAGEsuccess": {
                StartBean bean = (StartBean) message.data;
                if (bean != null) loadStartImage(bean);
            }
            break;
            case "GET_UPDATE_APK": {
                DownLoadBean bean = (DownLoadBean) message.data;
                if (bean == null) return;
                try {
                    // Both versions go through Utils.toVersionCode and are parsed as long; a
                    // download starts only when the server's value is strictly greater than the
                    // one for "v2.0.6". A parse failure or any other exception is printed and
                    // skipped.
                    if (Long.parseLong(Utils.toVersionCode("v2.0.6"))
                            < Long.parseLong(Utils.toVersionCode(bean.getVersion()))) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(bean.getDownloadUrl());
                        apkUpdater.download(urls, bean.getFileName(), bean.getChecksum(), this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    public void openTabWithAction(int action) {
        // Switches to page 1, then notifies the registered callbacks 100 ms later, giving the page
        // change time to take effect.
        selectTab(1);
        binding.coupon.postDelayed(() -> applyPendingAction(action), 100L);
    }

    private void applyPendingAction(int action) {
        // The post can fire after finish() was called, so a finishing activity drops the action.
        if (isFinishing()) return;
        viewModel.notifyCallbacks(action);
    }

    public final void bindBottomNav() {
        // The click handler is passed through the layout's data-binding variable rather than
        // per-view listeners.
        binding.setOnBottomClick(this::onBottomTabClick);
    }

    private void onBottomTabClick(View v, int position) {
        // Position 2 is the user page, so its info is reloaded before switching.
        if (position == 2) {
            viewModel.loadUserInfo(false);
        }
        selectTab(position);
    }

    public void onShareInvite(final ActionResult result) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        if (result != null && result.isSuccess()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", result.getUrl());
            intent.putExtra("title", "邀请好友");
            intent.putExtra("type", "share");
            startActivity(intent);
        }
    }

    public final void registerPageListener() {
        binding.page.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab highlight in step with whatever page is selected; the two other
                // overrides only defer to the base class.
                boolean[] ivSelection = tabSelection.get(position);
                updateTabIcons(ivSelection);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    public final void loadStartImage(StartBean bean) {
        // The image is only preloaded with DATA disk caching; URL and link are saved only on
        // success, and both listeners return true, so the target is not notified.
        Glide.with(this)
                .load(bean.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.log("图片预加载失败！！");
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewModel.saveImageInfo(bean.getImageUrl(), bean.getLinkUrl());
                        Logger.log("图片预加载完成！！");
                        return true;
                    }
                }).preload();
    }

    /**
     * Needs at least three flags, in home, money, me order. Icons are chosen by tab index 0 to 2,
     * while every label color uses style 3 with that tab's flag.
     */
    public void updateTabIcons(boolean... selections) {
        binding.ivConnection.setImageResource(AppUtils.getTabIcon(0, selections[0]));
        binding.tvConnection.setTextColor(getResources().getColor(AppUtils.getTabColor(3, selections[0])));
        binding.ivMoney.setImageResource(AppUtils.getTabIcon(1, selections[1]));
        binding.tvMoney.setTextColor(getResources().getColor(AppUtils.getTabColor(3, selections[1])));
        binding.ivMe.setImageResource(AppUtils.getTabIcon(2, selections[2]));
        binding.tvMe.setTextColor(getResources().getColor(AppUtils.getTabColor(3, selections[2])));
    }

    public void onClickInv(View view) {
        // Shows the loading dialog once and requests the invite share URL; onShareInvite dismisses
        // the dialog and opens the page.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
        viewModel.requestServiceUrl(viewModel.getUserInfo().getInviteCode());
    }

    public void toCouponListActivity(View v) {
        // Fast repeat taps are dropped per view id; without a List in the tag nothing opens, and
        // the elements must be Parcelable.
        if (ClickUtils.isFastClick(v.getId()))
            return;
        if (v.getTag() == null || !(v.getTag() instanceof List)) return;
        Intent intent = new Intent(this, CouponListActivity.class);
        ArrayList couponList = (ArrayList) v.getTag();
        intent.putParcelableArrayListExtra("coupon", couponList);
        Logger.log("----->" + couponList.size());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are ready if the base class reaches
        // initView, which writes through mmkv.
        mmkv = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
        // 设置默认值
        mmkv.encode("pref_sniffing_enabled", false);
        mmkv.encode("pref_local_dns_enabled", true);
        mmkv.encode("pref_fake_dns_enabled", false);
        LifecycleManager.getInstance().attach(getApplicationContext());
        apkUpdater = new ApkUpdater();
        apkUpdater.setCallback(new UpdateCallback(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The service is stopped and view-model callbacks, observers and tasks are released before
        // super.onDestroy; the lifecycle manager is detached last.
        com.v2ray.ang.util.Utils.INSTANCE.stopVService(this);
        viewModel.clearCallbacks();
        viewModel.clearObservers();
        TaskManager.getInstance().release();
        super.onDestroy();
        LifecycleManager.getInstance().detach(getApplicationContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // This branch acts only on request code 10001 with write then read storage. Both granted
        // starts the download; otherwise, if storage is still needed, a toast is shown and the
        // activity finishes after 2000 ms.
        if (code == 10001 && permissions != null && permissions.length == 2) {
            final String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            final String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (permissions[0].equals(writePermission) && permissions[1].equals(readPermission)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                apkUpdater.startDownload(viewModel.getApkUrl(), this);
            } else if (apkUpdater.needsStoragePermission()) {
                AppUtils.showToast("请前往应用管理找到王子应用，打开手机存储权限。");
                binding.coupon.postDelayed(this::finishActivity, 2000L);
            }
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // User info is reloaded each time the activity comes back from the stopped state.
        viewModel.loadUserInfo(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
