/*
 * Runs the app's main screen: a ViewPager2 of three fragments (home, money, me). Swiping is turned
 * off, so the bottom bar is the only way to change page. The settings store and the APK updater
 * are assigned in onCreate before super.onCreate, so they already exist for any code the base
 * class runs there. View model results come back through two LiveData streams. onUiEvent branches
 * on the event's type string, and showInviteShare turns an invite URL into a WebActivity launch.
 * tabStates holds, for each tab index, the highlight flags that updateTabStyles applies to the
 * three bottom-bar items.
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

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.home.HomeFragment2;

import utils.AppHelper;
import common.AppUtils;
import utils.ClickUtils;
import common.Logger;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import result.ActionResult;

import cn.sd.ld.databinding.ActivityMainaBinding;
import cn.sd.ld.ui.bean.DownLoadBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.StartBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.model.MainViewModel;

import com.bumptech.glide.Glide;
import com.prince.wz.R;
import com.tencent.mmkv.MMKV;

import user.MeFragment;

import money.MoneyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.LifecycleManager;
import update.ApkUpdater;
import adapter.PagerAdapter;
import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import task.TaskManager;

import event.EventMessage;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import listener.UpdateCallback;

public class MainBirdActivity extends BaseActivity<ActivityMainaBinding, MainViewModel> {

    /**
     * Read from the "isFirst" intent extra in initView and passed to formatRemainingTime, which
     * decides whether the gift dialog appears.
     */
    public boolean firstLaunch;
    /**
     * Loading dialog shown by onClickInv while the invite URL is requested; showInviteShare
     * dismisses it when the result arrives.
     */
    public LoadingDialog shareDialog;
    public ApkUpdater apkUpdater;
    /**
     * Multi-process MMKV store "SETTING", opened in onCreate and written again in initView.
     */
    public MMKV settings;
    /**
     * Created and shown only when formatRemainingTime returns a non-empty string.
     */
    public ConfirmDialog giftDialog;

    // =========================
    // Tab 状态管理
    // =========================
    public Map<Integer, boolean[]> tabStates = new HashMap<>();

    /**
     * Tab i maps to an array whose element i alone is true, e.g. tab 1 gives {false, true, false}.
     * Only keys 0 to 2 exist, so any other index yields null.
     */
    public MainBirdActivity() {
        tabStates.put(0, new boolean[]{true, false, false});
        tabStates.put(1, new boolean[]{false, true, false});
        tabStates.put(2, new boolean[]{false, false, true});
    }

    // =========================
    // 初始化
    // =========================
    @Override
    public int getLayoutId() {
        return R.layout.activity_maina;
    }

    @Override
    public void initListener() {
        // When logged out nothing is loaded. The four requests below answer later through the
        // LiveData observers registered in initData.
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
        // Observers and navigation listeners are set up only for a logged-in user, matching the
        // early returns in initListener and initView.
        if (viewModel.isLoggedOut()) return;
        viewModel.getResultLiveData2().observe(this, this::onUiEvent);
        viewModel.getResultLiveData().observe(this, this::showInviteShare);

        bindBottomNav();
        registerPageListener();
    }

    @Override
    public void initView() {
        // When logged out the method reports and returns before the pager gets an adapter, so no
        // fragments are created.
        if (viewModel.isLoggedOut()) {
            AppHelper.report("30011");
            return;
        }

        // The routing mode is stored as "0" when isOpenAll is true and as "3" otherwise.
        settings.encode(
                "pref_routing_mode",
                viewModel.isOpenAll() ? "0" : "3"
        );

        firstLaunch = getIntent().getBooleanExtra("isFirst", false);

        shareDialog = LoadingDialog.newInstance("");

        List<BaseFragment> fragmentList = new ArrayList<>();
        HomeFragment2 home = new HomeFragment2();

        fragmentList.add(home);
        fragmentList.add(new MoneyFragment());
        fragmentList.add(new MeFragment());

        PagerAdapter adapter = new PagerAdapter(this, fragmentList);
        // Registers the pager's fragments so that a later viewModel.notifyCallbacks(vipType) from
        // applyVipType reaches them.
        viewModel.addCallbacks(adapter.getFragments());


        // Swiping is disabled, so pages change only through setCurrentItem in selectTab.
        binding.page.setUserInputEnabled(false);
        binding.page.setAdapter(adapter);

        // 初始化第一项
        binding.page.post(this::selectFirstTab);

        binding.coupon.setVisibility(View.GONE);

        // A non-empty result means a registration gift applies. It then shows the gift dialog and,
        // through the flag below, disables the home fragment's notice dialog.
        String remainingTime = viewModel.formatRemainingTime(firstLaunch);

        if (!TextUtils.isEmpty(remainingTime)) {
            giftDialog = ConfirmDialog.newInstance(
                    String.format("新用户注册赠送时长%s", remainingTime),
                    "温馨提示",
                    "好 的",
                    R.mipmap.ic_gift
            );
            giftDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }

        // The notice dialog is allowed exactly when no gift dialog was shown.
        home.setNoticeDialogAllowed(TextUtils.isEmpty(remainingTime));
    }

    // =========================
    // 业务回调
    // =========================
    @Override
    public void onServiceSuccess(ServiceBean bean) {
        // After a successful service fetch, user info and the start image are loaded again.
        viewModel.loadUserInfo(false);
        viewModel.loadStartImage();
    }

    // =========================
    // Tab 控制
    // =========================
    public void selectTab(int index) {
        // index must be 0 to 2. Otherwise tabStates returns null and updateTabStyles throws a
        // NullPointerException. onPageSelected restyles the same tab once the page changes.
        updateTabStyles(tabStates.get(index));
        binding.page.setCurrentItem(index);
    }

    private void selectFirstTab() {
        // Only the styles are set, because the pager already starts on item 0.
        updateTabStyles(tabStates.get(0));
    }

    /**
     * Needs at least three flags, one per tab. Each icon uses its own tab index, but every text
     * colour is looked up with index 0, so only the flag changes the colour.
     */
    public void updateTabStyles(boolean... states) {
        binding.ivConnection.setImageResource(
                AppUtils.getTabIcon(0, states[0])
        );
        binding.tvConnection.setTextColor(
                getResources().getColor(
                        AppUtils.getTabColor(0, states[0])
                )
        );

        binding.ivMoney.setImageResource(
                AppUtils.getTabIcon(1, states[1])
        );
        binding.tvMoney.setTextColor(
                getResources().getColor(
                        AppUtils.getTabColor(0, states[1])
                )
        );

        binding.ivMe.setImageResource(
                AppUtils.getTabIcon(2, states[2])
        );
        binding.tvMe.setTextColor(
                getResources().getColor(
                        AppUtils.getTabColor(0, states[2])
                )
        );
    }


    // =========================
// 事件处理
// =========================
    @SuppressLint("CheckResult")
    public void onUiEvent(EventMessage event) {
        // A type that matches no case is ignored.
        switch (event.type) {
            case "IVN_success":
                // event.data is cast according to the type string, so a type sent with a different
                // payload class throws ClassCastException.
                UserInfoBean userInfoBean = (UserInfoBean) event.data;
                if (userInfoBean != null) {
                    // The animated invite button is shown only for a valid invite code. Its click
                    // starts the share flow in onClickInv.
                    if (AppUtils.isValid(userInfoBean.getInviteCode())) {
                        binding.ivInv.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .asGif()
                                .load(R.drawable.invite_img)
                                .into(binding.ivInv);
                        binding.ivInv.setOnClickListener(this::onClickInv);
                    } else {
                        binding.ivInv.setVisibility(View.GONE);
                    }
                }
                break;

            case "GET_START_IMAGEsuccess":
                StartBean startBean = (StartBean) event.data;
                if (startBean != null) loadStartImage(startBean);
                break;

            case "GET_UPDATE_APK":
                DownLoadBean downLoadBean = (DownLoadBean) event.data;
                // A null payload skips the update check.
                if (downLoadBean == null) break;

                try {
                    // Any difference between the installed and offered version names starts a
                    // download, not only a newer version. The single URL is passed as a one-item
                    // mirror list.
                    if (!AppUtils.getVersionName().equals(downLoadBean.getVersion())) {
                        ArrayList<String> mirrors = new ArrayList<>();
                        mirrors.add(downLoadBean.getDownloadUrl());

                        apkUpdater.download(
                                mirrors,
                                downLoadBean.getFileName(),
                                downLoadBean.getChecksum(),
                                this
                        );
                    }
                } catch (Exception e) {
                    // Errors in the version check or the download call are caught here, so they do
                    // not escape the event handler.
                    e.printStackTrace();
                }
                break;
        }
    }

    public void openPayTab(int vipType) {
        selectTab(1);
        // The 100 ms delay lets the switch to tab 1 happen first. applyVipType skips the
        // work if the activity is finishing by then.
        binding.coupon.postDelayed(() -> applyVipType(vipType), 100);
    }

    private void applyVipType(int vipType) {
        if (isFinishing()) return;
        // Passes vipType to the fragments registered in initView.
        viewModel.notifyCallbacks(vipType);
    }

    // =========================
    // 底部导航
    // =========================
    public final void bindBottomNav() {
        binding.setOnBottomClick(this::onBottomTabClick);
    }

    private void onBottomTabClick(View v, int position) {
        // Opening the "me" tab refreshes user info first.
        if (position == 2) {
            viewModel.loadUserInfo(false);
        }
        selectTab(position);
    }

    // =========================
// 邀请分享
// =========================
    public void showInviteShare(ActionResult actionResult) {

        // The loading dialog closes whatever the result. Only a non-null, successful result opens
        // the share page.
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        if (actionResult != null && actionResult.isSuccess()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", actionResult.getUrl());
            intent.putExtra("title", "邀请好友");
            intent.putExtra("type", "share");
            startActivity(intent);
        }

    }

    public final void registerPageListener() {
        // Only onPageSelected does work here; it keeps the bottom-bar styles in step with the
        // visible page.
        binding.page.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 这里用 ViewPager2 的 position 来更新 Tab
                updateTabStyles(tabStates.get(position));
            }
        });
    }


    public final void loadStartImage(StartBean startBean) {
        // Preloads the start image into Glide's cache. DATA keeps the original downloaded bytes on
        // disk.
        Glide.with(this)
                .load(startBean.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.log("图片预加载失败！！");
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The image URL and link are saved only after the preload succeeds, so
                        // stored info always refers to an image that has been fetched. Returning
                        // true marks the event as handled and stops Glide from passing it to the
                        // target.
                        viewModel.saveImageInfo(startBean.getImageUrl(), startBean.getLinkUrl());
                        Logger.log("图片预加载完成！！");
                        return true;
                    }
                }).preload();
    }


    public void onClickInv(View v) {
        // The dialog is shown only if it is not already visible, so repeated taps do not add
        // another. The URL request answers through showInviteShare.
        if (!shareDialog.isShowing()) shareDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        viewModel.requestServiceUrl(viewModel.getUserInfo().getInviteCode());
    }


    // =========================
    // 生命周期
    // =========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MULTI_PROCESS_MODE lets other processes of the app read these flags. They are written
        // before super.onCreate, so they are set before any view setup runs.
        settings = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
        settings.encode("pref_sniffing_enabled", false);
        settings.encode("pref_local_dns_enabled", true);
        settings.encode("pref_fake_dns_enabled", false);

        LifecycleManager.getInstance().attach(getApplicationContext());
        apkUpdater = new ApkUpdater();
        apkUpdater.setCallback(new UpdateCallback(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Teardown stops the service, clears view model callbacks and observers, and releases the
        // task manager before super.onDestroy. The lifecycle manager detaches last, reversing the
        // attach order in onCreate.
        com.v2ray.ang.util.Utils.INSTANCE.stopVService(this);
        viewModel.clearCallbacks();
        viewModel.clearObservers();
        TaskManager.getInstance().release();
        super.onDestroy();
        LifecycleManager.getInstance().detach(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refreshes user info on returning to this screen from elsewhere.
        viewModel.loadUserInfo(false);
    }

    // =========================
    // 按键 / 权限
    // =========================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键只把应用退到后台
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling never finishes the
            // activity.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage-permission result must hold exactly two entries, write then read. Any other
        // shape does nothing.
        if (requestCode == 10001) {
            if (permissions != null
                    && permissions.length == 2) {

                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // With both granted, the download starts from the URL the view model holds.
                    apkUpdater.startDownload(viewModel.getApkUrl(), this);

                } else {
                    // When denied and the updater still needs storage, a toast is shown and the
                    // activity finishes after 2000 ms.
                    if (apkUpdater.needsStoragePermission()) {
                        AppUtils.showToast("请前往应用管理找到示例应用，打开手机存储权限。");
                        binding.coupon.postDelayed(this::finishActivity, 2000L);
                    }
                }
            }
        }
    }

    private void finishActivity() {
        this.finish();
    }


    public void toCouponListActivity(View view) {
        // A fast repeat click on the same view id is ignored.
        if (ClickUtils.isFastClick(view.getId())) return;
        if (view.getTag() == null) return;
        if (view.getTag() instanceof List) {
            Intent couponPayIntent = new Intent(this, CouponListActivity.class);
            // The tag is cast to ArrayList, so a List tag of another class throws. Its items must
            // be Parcelable to go into the intent.
            ArrayList data = (ArrayList) view.getTag();
            couponPayIntent.putParcelableArrayListExtra("coupon", data);
            Logger.log("----->" + data.size());
            startActivity(couponPayIntent);
        }
    }

}
