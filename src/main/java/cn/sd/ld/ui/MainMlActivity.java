/*
 * Main screen that shows a home fragment in one frame and a user fragment in a side drawer, with a
 * title bar for the drawer, purchase and QR scanning. onCreate writes default MMKV settings and
 * creates the APK updater before the base class runs; the init methods then fill the view, bind
 * observers and fire the view-model loads. Results return through two LiveData streams: an
 * ActionResult for the invite share page, and EventMessages for user info, coupons, the start
 * image and updates. Scan results arrive in onActivityResult. Every init method and the
 * pause/resume hooks return early once the view model reports a logout.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.BaseFragment;

import cn.sd.ld.databinding.ActivityMainMlLayoutBinding;
import cn.sd.ld.ui.bean.DownLoadBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.StartBean;
import cn.sd.ld.ui.bean.UserInfoBean;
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
import java.util.List;

import listener.UpdateCallback;

import com.bumptech.glide.load.DataSource;

import manager.LifecycleManager;

import com.bumptech.glide.request.RequestListener;

import result.ActionResult;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import com.bumptech.glide.request.target.Target;

import update.ApkUpdater;

import user.MeFragment;

import utils.AppHelper;
import common.AppUtils;
import utils.ClickUtils;
import common.Logger;
import util.QrCodeHelper;

public class MainMlActivity extends BaseActivity<ActivityMainMlLayoutBinding, MainViewModel> {

    /**
     * Read from the launching intent's "isFirst" extra, defaulting to false, and only used by
     * formatRemainingTime to decide whether the gift dialog appears.
     */
    public boolean isFirst;
    public ApkUpdater apkUpdater;
    /**
     * Loaded in initView, started in onResume, and cleared in onPause or when the coupon list
     * comes back empty.
     */
    public Animation couponAnimation;
    /**
     * Created once in initView with an empty message; onClickInv shows it and onShareInvite
     * dismisses it.
     */
    public LoadingDialog loadingDialog;
    public ConfirmDialog giftDialog;
    /**
     * Held in a field so onDestroy can remove the very instance that was added.
     */
    public DrawerLayout.DrawerListener drawerListener;
    /**
     * The "SETTING" store is opened in multi-process mode, so other processes of the app read the
     * same keys written here.
     */
    public MMKV mmkv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_ml_layout;
    }

    @Override
    public void initListener() {
        // After the logout and shouldFinish checks, the five view-model requests below are fired
        // one after another without waiting on each other.
        if (viewModel.isLoggedOut()) return;
        if (Utils.shouldFinish(this)) {
            finish();
            return;
        }
        viewModel.loadUserInfo(false);
        viewModel.fetchServices();
        viewModel.loadStartImage();
        viewModel.checkUpdate();
        viewModel.loadCoupons();
    }

    @Override
    public void initData() {
        if (viewModel.isLoggedOut()) return;
        // The coupon button reads its list from the view tag, which the COUPON_LIST_success event
        // fills.
        binding.coupon.setOnClickListener(this::toCouponListActivity);
        // Both observers are tied to this activity's lifecycle, so updates are delivered only
        // while it is active.
        viewModel.getResultLiveData().observe(this, this::onShareInvite);
        viewModel.getResultLiveData2().observe(this,this::onEventMessage);
        drawerListener=new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each time the drawer finishes opening, the user info is reloaded so the drawer
                // fragment can show fresh data.
                viewModel.loadUserInfo(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        binding.drawerLayout.addDrawerListener(drawerListener);
        binding.titleBar.setLeftImage(R.mipmap.home_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.open();
            }
        });
        binding.titleBar.setRightImage(R.mipmap.home_goumai, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 101 travels to PayActivity as the "vipType" extra.
                openPayActivity(101);
            }
        });
        binding.titleBar.setScanView(R.mipmap.scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Camera 0 is the back one. The scan comes back under IntentIntegrator's own request
                // code, which parseActivityResult recognises.
                new IntentIntegrator(MainMlActivity.this)
                        .setCaptureActivity(MyCaptureActivity.class)
                        .setDesiredBarcodeFormats("QR_CODE")
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .initiateScan();

            }
        });
    }

    @Override
    public void initView() {
        // On logout the event code "30011" is reported and the view is left unset; onPause and
        // onResume check the same flag so they never touch the coupon animation that was not
        // loaded.
        if (viewModel.isLoggedOut()) {
            AppHelper.report("30011");
            return;
        }
        // Routing mode is stored as the string "0" when isOpenAll is true and "3" otherwise.
        mmkv.encode("pref_routing_mode", viewModel.isOpenAll() ? "0" : "3");

        isFirst = getIntent().getBooleanExtra("isFirst", false);
        loadingDialog = LoadingDialog.newInstance("");


        // The two fragments are added in separate transactions into different containers: "frame"
        // for the home page and "frame_user" inside the drawer.
        HomeFragment homeFragment = new HomeFragment();
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.frame, homeFragment, "HomeFragment").commit();

        MeFragment meFragment=new MeFragment();
        fm.beginTransaction().add(R.id.frame_user, meFragment, "MeFragment").commit();

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(meFragment);
        // Both fragments are registered with the view model so it can call back into them.
        viewModel.addCallbacks(fragments);

        binding.titleBar.setTitle("");

        // The shake animation is attached and then cleared at once, and the button starts hidden;
        // it only becomes visible once a non-empty coupon list arrives.
        couponAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_y);
        binding.coupon.setAnimation(couponAnimation);
        binding.coupon.clearAnimation();
        binding.coupon.setVisibility(View.GONE);

        // A non-empty time string means a registration bonus is shown in the gift dialog; the home
        // fragment may show its own notice only when the string is empty, so the two dialogs never
        // appear together.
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
        // After services load, user info and the start image are requested again.
        viewModel.loadUserInfo(false);
        viewModel.loadStartImage();
    }

    @SuppressLint("CheckResult")
    public void onEventMessage(EventMessage message) {
        // Event types not listed here are ignored.
        switch (message.type) {
            case "IVN_success": {
                // With a valid invite code the animated invite icon is shown and made clickable;
                // otherwise it is hidden. A null bean leaves the icon as it was.
                UserInfoBean bean = (UserInfoBean) message.data;
                if (bean != null) {
                    if (AppUtils.isValid(bean.getInviteCode())) {
                        binding.ivInv.setVisibility(View.VISIBLE);
                        Glide.with(this).asGif().load(R.drawable.invite_img).into(binding.ivInv);
                        binding.ivInv.setOnClickListener(this::onClickInv);
                    } else {
                        binding.ivInv.setVisibility(View.GONE);
                    }
                }
            }
            break;
            case "COUPON_LIST_success":{
                // A non-empty list shows the button and stores the list in its tag for
                // toCouponListActivity; an empty one hides it and stops the shake.
                ArrayList coupon= (ArrayList) message.data;
                if(!Utils.isEmpty(coupon)){
                    binding.coupon.setVisibility(View.VISIBLE);
                    binding.coupon.setTag(coupon);
                }else{
                    binding.coupon.setVisibility(View.GONE);
                    binding.coupon.clearAnimation();
                }

            }
            break;
            case "GET_START_IMAGEsuccess": {
                StartBean bean = (StartBean) message.data;
                if (bean != null) loadStartImage(bean);
            }
            break;
            case "GET_UPDATE_APK": {
                DownLoadBean bean = (DownLoadBean) message.data;
                // A download starts whenever the installed version name differs from the server's,
                // whether the server's is older or newer. Any exception from the check or the
                // download is printed and otherwise ignored.
                if (bean == null) return;
                try {
                    if (!AppUtils.getVersionName().equals(bean.getVersion())) {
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

    /**
     * Opens the purchase screen, passing the membership type as "vipType".
     */
    public void openPayActivity(int type){
        Intent intent=new Intent(MainMlActivity.this, PayActivity.class);
        intent.putExtra("vipType",type);
        startActivity(intent);
    }

    public void onShareInvite(final ActionResult result) {
        // The loading dialog is dismissed whatever the outcome; only a successful result opens the
        // share page in WebActivity with the returned URL.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        if (result != null && result.isSuccess()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", result.getUrl());
            intent.putExtra("title", "邀请好友");
            intent.putExtra("type", "share");
            startActivity(intent);
        }
    }

    public final void loadStartImage(StartBean bean) {
        // The image is only preloaded into Glide's cache, with DATA caching the original
        // downloaded bytes on disk. Its URL and link are saved only after a successful preload, so
        // the saved URL always names an image already fetched. Both listeners return true, which
        // tells Glide the event was handled and the target is not notified.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for other request codes, so unrelated results fall
        // through untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result!=null){
            String content=result.getContents();

            // Web URLs are opened directly. Login codes are decoded and split on "|" into exactly
            // four fields; for example "a|60|123|1" gives token a, duration 60, timeStamp 123 and
            // type 1. String.split drops trailing empty fields, so "a|60|123|" yields three fields
            // and is rejected with a toast. Content that is neither kind is ignored.
            if(!TextUtils.isEmpty(content)){
                if(QrCodeHelper.isWebUrl(content)){
                    QrCodeHelper.openUrl(this,content);
                }else if(QrCodeHelper.isLoginCode(content)){
                    String loginCode=QrCodeHelper.decodeLoginCode(content);
                    if(!TextUtils.isEmpty(loginCode)){
                        // token|duration|timeStamp|type
                        String[]loginFields=loginCode.split("\\|");
                        if(loginFields!=null&&loginFields.length==4){
                            Intent intent=new Intent(MainMlActivity.this, ScanLoginActivity.class);
                            Bundle bundle=new Bundle();

                            bundle.putString("token",loginFields[0]);
                            bundle.putString("duration",loginFields[1]);
                            bundle.putString("timeStamp",loginFields[2]);
                            bundle.putString("type",loginFields[3]);
                            intent.putExtra("data",bundle);
                            startActivity(intent);
                        }else{
                            AppUtils.showToast("无法识别当前二维码");
                        }
                    }
                }
            }
        }

    }
    public void onClickInv(View view) {
        // The loading dialog is shown only if it is not already up, so repeated taps do not show
        // it twice. onShareInvite, which observes getResultLiveData, dismisses it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
        viewModel.requestServiceUrl(viewModel.getUserInfo().getInviteCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are ready if the base class reaches
        // initView, which writes through mmkv. The three switches are rewritten to these defaults
        // on every creation.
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
        // Detaches the drawer listener added in initData; the null check covers a logout, where
        // initData returns before creating it.
        super.onDestroy();
        if(drawerListener!=null){
            binding.drawerLayout.removeDrawerListener(drawerListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, so the activity and
        // its fragments stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel.isLoggedOut()) return;
        binding.coupon.clearAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // This branch acts only on request code 10001 when it carries exactly write then read
        // storage. If both are granted, the download starts from the view model's APK URL.
        // Otherwise, if the updater still needs storage, a toast is shown and the activity
        // finishes 2000 ms later, so the message stays visible first.
        if (code == 10001 && permissions != null && permissions.length == 2) {
            final String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            final String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (permissions[0].equals(writePermission) && permissions[1].equals(readPermission)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                apkUpdater.startDownload(viewModel.getApkUrl(), this);
            } else if (apkUpdater.needsStoragePermission()) {
                AppUtils.showToast("请前往应用管理找到青蛙加速器应用，打开手机存储权限。");
                binding.coupon.postDelayed(this::finishActivity, 2000L);
            }
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.isLoggedOut()) return;
        // The shake restarts on every resume, even while the button is hidden.
        binding.coupon.startAnimation(couponAnimation);
    }

    public void toCouponListActivity(View v) {
        // Fast repeat taps are dropped per view id. A missing or non-List tag means no coupons
        // have loaded, so nothing opens. The list is passed as a Parcelable list, so its elements
        // must be Parcelable.
        if (ClickUtils.isFastClick(v.getId()))
            return;
        if(v.getTag()==null||!(v.getTag() instanceof List))return;
        Intent intent=new Intent(MainMlActivity.this,CouponListActivity.class);
        ArrayList couponList= (ArrayList) v.getTag();
        intent.putParcelableArrayListExtra("coupon",couponList);
        Logger.log("----->"+couponList.size());
        startActivity(intent);
    }
}
