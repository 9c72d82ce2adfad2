/*
 * Drives a VPN client's home screen. It has a connect button whose numeric state the code sets to
 * 0 on disconnect, 1 on success, 2 on "start" and 4 while a node change restarts the connection.
 * It also has a node picker, a notice bell, a coupon banner and a QR scanner for desktop login.
 * Clicks and activity results hand work to HomeFragmentViewModel, and its LiveData events come
 * back through handleVpnEvent, openWebPage, handleCouponEvent and onLoginResult, which are
 * registered in initData and removed in onDestroyView. A "start_vpn" event runs through delayed
 * posts to saveServerAndConnect, prepareVpnService and startV2rayService, which share the selected
 * server GUID through the MMKV store.
 */
package app.home;

import result.ActionResult;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Outline;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import common.AppUtils;
import utils.ClickUtils;
import common.Logger;
import util.QrCodeHelper;

import app.base.BaseFragment;
import app.base.ResultCallback;
import app.privacy.PrivacyDialogFragment;

import cn.sd.ld.databinding.FragmentHomeWzLayoutBinding;
import cn.sd.ld.ui.ConnectTimeService;
import cn.sd.ld.ui.MyCaptureActivity;
import cn.sd.ld.ui.ScanLoginActivity;
import cn.sd.ld.ui.WebActivity;
import cn.sd.ld.ui.bean.CouponV2Bean;
import cn.sd.ld.ui.bean.NodeInfoBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.home.NodesActivity;
import cn.sd.ld.ui.home.NoticeActivity;
import cn.sd.ld.ui.home.viewmodel.HomeFragmentViewModel;
import cn.sd.ld.ui.widget.ConnectionXZGView;

import com.bumptech.glide.Glide;
import com.prince.wz.R;
import com.tencent.mmkv.MMKV;
import com.v2ray.ang.AngApplication;
import com.v2ray.ang.service.V2RayServiceManager;
import com.v2ray.ang.util.Utils;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import event.EventMessage;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * 类的描述：主界面
 */
public class HomeFragment extends BaseFragment<FragmentHomeWzLayoutBinding, HomeFragmentViewModel> implements ResultCallback<UserInfoBean> {

    /**
     * Created afresh by each startLoadingAnimation call; cancelAnimations stops it together with
     * loadingAnimator.
     */
    public ObjectAnimator sloganAnimator;
    public AnimatorSet loadingAnimator;
    /**
     * Opened in initView on the multi-process "MAIN" store, so the scan and server handlers need
     * initView to have run.
     */
    public MMKV mmkv;

    /**
     * Fades the slogan in after a connection succeeds; any running instance is cancelled before a
     * new one is built.
     */
    public ObjectAnimator connectedAnimator;


    /**
     * Created in initView, and several handlers call isShowing on it without a null check, so
     * those handlers need initView to have run first.
     */
    public LoadingDialog loadingDialog;
    /**
     * Copied into the view model only in initView, so a value set later has no effect on that
     * view.
     */
    public boolean noticeDialogAllowed;
    public ConfirmDialog noticeDialog;
    /**
     * Built but not started by startPulseAnimation; each new timer text from the connect button
     * starts it again.
     */
    public AnimatorSet pulseAnimator;

    /**
     * Non-null only while the timer service is bound; a later success event reuses it to
     * reschedule instead of binding a second time.
     */
    public ConnectTimeService.ServiceBinder connectBinder;
    /**
     * tipDialog is one instance reused for every expiry or buy prompt, with its text and listener
     * replaced each time; permissionDialog explains camera use before the first scan.
     */
    public ConfirmDialog tipDialog,permissionDialog;

    /**
     * Once the timer service is bound, its timer starts from the VIP expiry time. connectBinder
     * stays null until then, and onDestroyView unbinds only when it is set, then clears it.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connectBinder = (ConnectTimeService.ServiceBinder) service;
            connectBinder.getService().scheduleTimeout(viewModel.getVipExpireTime());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    //提示消息后延时跳转
    public final void showMessage(String message) {
        // Closes any loading dialog, shows the message, then after 1 s calls
        // openVipPage(101) if the activity is still alive.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AppUtils.showToast(message);
        // The callback checks the activity again because it may have started finishing during that
        // second.
        binding.tlt.postDelayed(this::openVipPageIfActive, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_wz_layout;
    }

    @Override
    public void onServiceSuccess(ServiceBean item) {
        if (item != null) {
            viewModel.setServiceBean(item);
        }
        Logger.log("------------> location change " + getClass().getSimpleName());
    }

    @Override
    public void onResult(UserInfoBean bean, int state, boolean refresh) {
        Logger.log(" home state ==" + state);
        if (viewModel != null) {
            viewModel.setUserInfo(bean);
            // Runs after setUserInfo because it reads the website from the user info just stored.
            updateWzVisibility();
            //未选择节点时使用用户的默认节点
            if (viewModel.selectedNode == null && bean != null && state == 0) {
                viewModel.setUseDefaultNode(true);
                NodeInfoBean node = new NodeInfoBean();
                node.setId(bean.getNodeId());
                node.setNodeName(bean.getNodeName());
                node.setNodeIcon(bean.getNodeIcon());
                viewModel.saveDefNode(node);
                binding.setNodeInfo(node);
            }
            if (viewModel.isNetworkConnected() && refresh) {
                viewModel.handleConnState(1);
            }
        }
    }



    @Override
    public void initView() {
        permissionDialog = ConfirmDialog.newInstance(getScanPermissionMessage(), getScanPermissionTitle(), "确定");
        loadingDialog = LoadingDialog.newInstance("");
        // The "MAIN" store holds the showScan flag and SELECTED_SERVER.
        mmkv = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE);
        AppUtils.fitStatusBar(binding.tlt, getActivity());
        // noticeDialogAllowed is read only here, so setNoticeDialogAllowed must be called before
        // initView runs.
        viewModel.setNoticeDialogAllowed(noticeDialogAllowed);
        binding.tlt.setRightImage(R.drawable.ic_notice, this::onNoticeClick);
        binding.tlt.setLeftImage(R.mipmap.scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showScan defaults to true, so the first tap shows the permission explanation.
                // Accepting it writes false in initData's listener, and later taps go straight to
                // the scanner.
                boolean isShow = mmkv.decodeBool("showScan",true);
                if (isShow){
                    permissionDialog.show(getParentFragmentManager(),"showScan");
                }else {
                    // Scans QR codes only, with camera 0, no beep and no saved image; the result
                    // comes back through onActivityResult and parseActivityResult.
                    IntentIntegrator.forSupportFragment(HomeFragment.this)
                            .setCaptureActivity(MyCaptureActivity.class)
                            .setDesiredBarcodeFormats("QR_CODE")
                            .setPrompt("请对准二维码")
                            .setCameraId(0)
                            .setBeepEnabled(false)
                            .setBarcodeImageEnabled(false)
                            .initiateScan();
                }
            }
        });

        tipDialog = ConfirmDialog.newInstance();

        // A VPN that is already running when the view is rebuilt shows the button as connected
        // (1).
        if (viewModel != null && viewModel.isNetworkConnected()) {
            binding.conn.setState(1);
        }
        // A node chosen earlier in this view model wins over the user's default, and the
        // useDefaultNode flag records which of the two is shown.
        NodeInfoBean node = viewModel.selectedNode;
        if(node != null){
            viewModel.setUseDefaultNode(false);
            binding.setNodeInfo(viewModel.selectedNode);
        }else {
            viewModel.setUseDefaultNode(true);
            binding.setNodeInfo(viewModel.getDefNode());
        }

        //圆角
        binding.imgActivitys.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //设置圆角半径
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), AppUtils.dpToPx(16.0F));
            }
        });
        // Without clipping, the outline only shapes the shadow and the image corners stay square.
        binding.imgActivitys.setClipToOutline(true);
        binding.imgActivitys.setOnClickListener(this::onActivityImageClick);
        //开启动画
        startPulseAnimation();
        startLoadingAnimation();

    }


    @Override
    public void initListener() {
        viewModel.loadNotices();
    }

    @Override
    public void initData() {
        binding.conn.setOnClickListener(this::onConnectClick);
        binding.llNode.setOnClickListener(this::onNodeClick);

        viewModel.getResult().observe(this, this::handleVpnEvent);

        viewModel.getResultLiveData().observe(this, this::openWebPage);

        viewModel.getResultLiveData2().observe(this, this::handleCouponEvent);

        viewModel.getLoginResult().observe(this, this::onLoginResult);

        permissionDialog.setListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onDialogClick(View v) {
                mmkv.encode("showScan",false);
                IntentIntegrator.forSupportFragment(HomeFragment.this)
                        .setCaptureActivity(MyCaptureActivity.class)
                        .setDesiredBarcodeFormats("QR_CODE")
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .initiateScan();
            }
        });

        viewModel.registerStateListener();

        binding.conn.setOnTimerListener(new ConnectionXZGView.TimerListener() {
            @Override
            public String getCurrentTime() {
                // Lets the button compare a new time against the text already shown.
                return binding.tvTime.getText().toString();
            }

            @Override
            public void onTimeUpdated(final String time) {
                // Identical text returns early, so the pulse does not replay when nothing changed.
                if (binding.tvTime.getText().toString().equals(time)) {
                    return;
                }
                // Posts to the UI thread so the text view and the animator are touched only there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the runnable can run after the activity has
                        // started finishing.
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        //开启闪屏动画
                        pulseAnimator.start();
                        binding.tvTime.setText(time);
                    }
                });
            }
        });
    }

    public void onNoticeClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        // The red dot is hidden on tap, before the notice page opens.
        binding.tlt.setRedShow(View.GONE);
        startActivity(new Intent(getContext(), NoticeActivity.class));
    }

    public void onActivityImageClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        // The tag holds a CouponV2Bean only after a COUPON_V2_success event put one there, so an
        // untagged image does nothing. A loading dialog that is already showing means a claim is
        // in flight, so no second request is sent.
        if (view.getTag() != null && view.getTag() instanceof CouponV2Bean) {
            CouponV2Bean data = (CouponV2Bean) view.getTag();
            if (!loadingDialog.isShowing()) {
                loadingDialog.show(getParentFragmentManager(), "HomeFragment");
                viewModel.getCoupon(data.getId());
            }

        }
    }

    /**
     * 扫码权限提示弹窗
     */
    public String getScanPermissionMessage() {
        return "以便于您使用扫描二维码实现PC、MAC端登录、请授权拍摄权限，否则无法使用该功能。";
    }

    public String getScanPermissionTitle() {
        return "拍摄权限说明";
    }

    public void setNoticeDialogAllowed(boolean noticeDialogAllowed) {
        this.noticeDialogAllowed = noticeDialogAllowed;
    }

    public void updateWzVisibility() {
        // Null user info leaves the link's visibility unchanged.
        if (viewModel.getUserInfo() != null) {
            // The link is shown only for a non-empty URL that passes isUrl. Its click
            // listener is set only in that case.
            if (TextUtils.isEmpty(viewModel.getUserInfo().getWebsite()) || !AppUtils.isUrl(viewModel.getUserInfo().getWebsite())) {
                binding.tvWz.setVisibility(View.GONE);
            } else {
                binding.tvWz.setVisibility(View.VISIBLE);
                binding.tvWz.setOnClickListener(this::onWebLinkClicked);
            }
        }
    }


    //开始做vpn 所有的事情
    public void onConnectClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        //退出登录状态 去登录
        if (!viewModel.isLoggedIn()) {
            PrivacyDialogFragment dialog = PrivacyDialogFragment.newInstance();
            dialog.setAgreeCallback(new PrivacyDialogFragment.AgreeCallback() {

                @Override
                public void onAgree() {
                    // onLoginResult dismisses this dialog when any login result arrives.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show(getParentFragmentManager(), "login");
                    }
                    viewModel.logout();
                    viewModel.login("");
                }
            });
            dialog.show(getParentFragmentManager(), getClass().getSimpleName());
            return;
        }

        if (viewModel.getUserInfo() == null) {
            Toast.makeText(getContext(), "正在获取用户信息，请稍等！", Toast.LENGTH_LONG).show();
            return;
        }

        if (!viewModel.isReady()) {
            return;
        }

        if (binding.conn.getState() == 2 || binding.conn.getState() == 4) {
            return;
        }

        // prepare returns null when consent was already granted; otherwise the OK result reaches
        // onActivityResult, which resumes with handleConnState.
        Intent intent = VpnService.prepare(getActivity());
        if (intent != null) {
            startActivityForResult(intent, 0);
            return;
        }
        viewModel.handleConnState(binding.conn.getState());
    }

    //登录结果处理
    public void onLoginResult(EventMessage result) {
        if (result == null) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        switch (result.type) {
            case "login_success":
                break;
            default:
                AppUtils.showError(getContext(), (Throwable) result.data);
                break;
        }
    }

    /**
     * Routes view model events by their type string; unknown types and COUPON_LIST_success fall
     * through with no effect.
     */
    public void handleCouponEvent(EventMessage result) {
        Logger.log("DEV---=" + result.type);
        switch (result.type) {
            case "SHOW_RED":
                binding.tlt.setRedShow(View.VISIBLE);
                // The notice dialog opens only when the view model allows it and a notice exists;
                // otherwise only the red dot shows.
                if (viewModel.isShowDialog() && viewModel.getNotice() != null) {
                    showNotice();
                }
                break;
            case "HIDE_RED":
                binding.tlt.setRedShow(View.GONE);
                break;
            case "GET_COUPON_success":
                // Both this case and type 50002 go through showMessage, which closes the loading
                // dialog and opens the pay page with 101 one second later.
                showMessage("优惠券领取成功！");
                break;
            case "50002": {
                showMessage("您已领取过优惠券了，可以在充值页面使用！");
                break;
            }
            // A failed claim only closes the loading dialog, so the banner stays tappable for
            // another try.
            case "GET_COUPON_fail":
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
            case "COUPON_LIST_success":
                break;
            case "COUPON_V2_success":
                Logger.log("dev--" + result.data);
                // A bean with an image URL shows the banner and tags it with the bean for
                // onActivityImageClick; a null bean or empty URL hides it.
                if(binding != null){
                    CouponV2Bean data = (CouponV2Bean) result.data;
                    if (data != null && !TextUtils.isEmpty(data.getImageUrl())) {
                        binding.imgActivitys.setTag(data);
                        binding.imgActivitys.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(data.getImageUrl()).into(binding.imgActivitys);
                    }else if(data == null || TextUtils.isEmpty(data.getImageUrl())){
                        binding.imgActivitys.setVisibility(View.GONE);
                    }
                }

                break;
            default:
                break;
        }
    }

    private void showNotice() {
        // A new dialog is built on each call from the current notice content.
        noticeDialog = ConfirmDialog.newInstance(viewModel.getNotice().getContent(), "公告", "好 的", R.mipmap.sys_notice);
        noticeDialog.show(getParentFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Every result closes the loading dialog, but only a successful one opens WebActivity. The URL
     * is read again from the current user info, not from the result.
     */
    public void openWebPage(ActionResult result) {
        //跳转网址
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (result != null && result.isSuccess()) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", viewModel.getUserInfo().getWebsite());
            intent.putExtra("title", "网址大全");
            startActivity(intent);
        }
    }

    //域名打开
    public void onWebLinkClicked(View view) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getParentFragmentManager(), "HomeFragment");
        }
        // The page opens only after the view model reports back through getResultLiveData.
        viewModel.requestServiceUrl(viewModel.getUserInfo().getWebsite());

    }

    //切换区域
    public void onNodeClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        Intent intent = new Intent(getContext(), NodesActivity.class);
        if (binding.getNodeInfo() != null) {
            intent.putExtra("node", binding.getNodeInfo());
        }
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("dev---home onResume");
        // The coupon is reloaded on every resume, and the banner is refreshed through the
        // COUPON_V2_success event.
        if (viewModel != null) {
            viewModel.loadCoupon();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observers registered in initData.
        viewModel.getResultLiveData2().removeObservers(this);
        viewModel.getResult().removeObservers(this);
        viewModel.getResultLiveData().removeObservers(this);
        viewModel.getLoginResult().removeObservers(this);
        // The unbind goes through the application context that bindService used, and the binder is
        // cleared so a later success event binds again.
        if (connectBinder != null) {
            AngApplication.Companion.get().unbindService(connection);
            connectBinder = null;
        }
        // cancelAnimations covers only the slogan and loading sets, so the other two animators are
        // cancelled separately here.
        cancelAnimations();
        if (connectedAnimator != null) {
            connectedAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 扫码、切换节点及VPN授权的回执
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理二维码扫描结果
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A non-null IntentResult means the result came from the scanner. The method returns after
        // handling it, so a scan never reaches the VPN or node branches below.
        if (result != null) {
            String content = result.getContents();
            if (!TextUtils.isEmpty(content)) {
                // Web URLs open directly. Login codes are decoded, and the result is split on '|'.
                if (QrCodeHelper.isWebUrl(content)) {
                    QrCodeHelper.openUrl(getActivity(), content);
                } else if (QrCodeHelper.isLoginCode(content)) {
                   String scanResult = QrCodeHelper.decodeLoginCode(content);
                   // An empty decode result is dropped without any message.
                   if(!TextUtils.isEmpty(scanResult)){
                        String[] loginFields = scanResult.split("\\|");
                       // Exactly four fields are required, in the order token, duration, timestamp
                       // and type; they go to ScanLoginActivity as a Bundle under "data". Any
                       // other count shows a toast.
                       if(loginFields != null && loginFields.length == 4){
                           Intent intentLogin = new Intent(getContext(), ScanLoginActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putString("token",loginFields[0]);
                           bundle.putString("duration",loginFields[1]);
                           bundle.putString("timeStamp",loginFields[2]);
                           bundle.putString("type",loginFields[3]);
                           intentLogin.putExtra("data",bundle);
                           startActivity(intentLogin);
                       }else {
                           AppUtils.showToast("无法识别当前二维码");
                       }
                   }
                }
            }
            return;
        }


        //跳转vpn连接
        if (resultCode == Activity.RESULT_OK && requestCode != 1000) {
            viewModel.handleConnState(binding.conn.getState());
        }
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
           handleNodeResult(data);
        } else if (requestCode == 1000 && resultCode == -2) {
            handleVipTypeResult(data);
        }
    }

    /**
     * 刷新动画
     */
    public final void startPulseAnimation() {
        ObjectAnimator scaleYIncrease = ObjectAnimator.ofFloat(binding.conn, "scaleY", 1, 1.1f);
        ObjectAnimator scaleXIncrease = ObjectAnimator.ofFloat(binding.conn, "scaleX", 1, 1.1f);
        ObjectAnimator scaleYDecrease = ObjectAnimator.ofFloat(binding.conn, "scaleY", 1.1f, 1f);
        ObjectAnimator scaleXDecrease = ObjectAnimator.ofFloat(binding.conn, "scaleX", 1.1f, 1f);
        AnimatorSet increaseSet = new AnimatorSet(); // 放大动画集合
        increaseSet.playTogether(scaleYIncrease, scaleXIncrease);
        AnimatorSet decreaseSet = new AnimatorSet(); // 缩小动画集合
        decreaseSet.playTogether(scaleYDecrease, scaleXDecrease);
        pulseAnimator = new AnimatorSet();// 创建一个AnimatorSet动画集合
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.setDuration(800);
        pulseAnimator.playSequentially(increaseSet, decreaseSet);
    }

    /**
     * 刷新动画
     */
    public final void resetConnectingUi() {
        binding.ivLoadA.setVisibility(View.VISIBLE);
        binding.tvSlogan.setText("点亮地球，连接世界～");
        cancelAnimations();
        startLoadingAnimation();
    }


    /**
     * 根据类型跳转
     * @param data
     */
    public final void handleVipTypeResult(Intent data) {
        String type = data.getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            // VIP_TYPE maps to 101. Any other non-empty type maps to 102, the same mapping
            // onRenewClicked uses.
            openVipPage(type.equals(PayTypes.VIP_TYPE) ? 101 : 102);
        }
    }

    /**
     * Makes the picked node the selected one instead of the default and saves it. When connected,
     * the button is set to 4 so onConnectClick ignores taps. The VPN service is stopped, and 1.5 s
     * later handleConnState runs with the button's state at that moment.
     */
    public final void handleNodeResult(Intent data) {
        NodeInfoBean nodeInfo = data.getParcelableExtra("node");
        if (nodeInfo != null) {
            viewModel.setUseDefaultNode(false);
            viewModel.selectedNode = nodeInfo;
            viewModel.saveSelectedNode(nodeInfo);
            binding.setNodeInfo(nodeInfo);
            //说明已经连接 需要重新启动vpn
            if (viewModel.isNetworkConnected()) {
                binding.conn.setState(4);
                viewModel.setConnecting(true);
                Utils.INSTANCE.stopVService(getContext());
                binding.conn.postDelayed(this::refreshConnectionState, 1500);
            }
        }
    }

    private void refreshConnectionState() {
        viewModel.handleConnState(binding.conn.getState());
    }

    private void openVipPageIfActive() {
        // The activity is null once the fragment is detached, so both checks are needed before
        // starting the pay page.
        if (getActivity() != null && !getActivity().isFinishing()) {
            openVipPage(101);
        }
    }

    //可以重新prepareVpnService
    private void onStopVpnDelayFinished() {
        prepareVpnService();
    }

    /**
     * Runs one second after "start_vpn", after the success branch has already set the connected
     * look.
     */
    private void connectAfterDelay() {
        //等等再重启下
        saveServerAndConnect();
    }
    //处理  按钮状态
    public void handleVpnEvent(EventMessage result) {
        switch (result.type) {
            case "start_vpn": {
                // Replays the success branch first. From state 2 that sets the button to 1 and
                // starts or reschedules the timer service, and the connection is started a second
                // later.
                EventMessage message = new EventMessage();
                message.type = "success";
                handleVpnEvent(message);
                binding.conn.postDelayed(this::connectAfterDelay, 1000);
                break;
            }
            case "start"://开始连接
                binding.conn.setState(2);
                break;
            case "dis"://暂时断开
                // 停止连接

                resetConnectingUi();
                Utils.INSTANCE.stopVService(getActivity());
                binding.conn.setState(0);
                break;
            case "empty"://无节点
                Toast.makeText(getContext(), "请选择服务节点！", Toast.LENGTH_LONG).show();
                break;
            case "success"://连接成功
                binding.ivLoadA.setVisibility(View.INVISIBLE);
                Logger.log("------>" + binding.conn.getState());
                // Exactly one of the two branches runs per event. If already at 1, only the slogan
                // fade replays; otherwise the button becomes 1 and the timeout is scheduled.
                if (binding.conn.getState() == 1) {
                    cancelAnimations();
                    binding.tvSlogan.setText("连接成功");
                    if (connectedAnimator != null) {
                        connectedAnimator.cancel();
                    }
                    connectedAnimator = ObjectAnimator.ofFloat(binding.tvSlogan, "alpha", 0f, 1f).setDuration(1000);
                    connectedAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    connectedAnimator.start();
                }
                if (binding.conn.getState() != 1) {
                    binding.conn.setState(1);
                    if(connectBinder != null){
                        connectBinder.getService().scheduleTimeout(viewModel.getVipExpireTime());
                    }else {
                        // The first success binds the timer service, and onServiceConnected
                        // schedules the timeout once the binder arrives.
                        cancelAnimations();
                        // The binding is made on the application context, and onDestroyView must
                        // unbind through that same context.
                        AngApplication.Companion.get().bindService(new Intent(getContext(), ConnectTimeService.class),connection, Context.BIND_AUTO_CREATE);
                    }

                }
                break;
            case "dis-time"://暂时断开  设置状态
                // 停止连接
                Utils.INSTANCE.stopVService(getActivity());
                resetConnectingUi();
                binding.conn.setState(0);
                String planType = (String) result.data;
                // "user" leads to the buy flow (101). Any other value is treated as an expired
                // plan: VIP_TYPE renews with 101, everything else with 102.
                if ("user".equals(planType)) {
                    tipDialog.setMessage("您无法使用该线路，请充值后使用！").setTitle("提示").setPositiveText("去购买").show(getParentFragmentManager(), getClass().getSimpleName());
                    tipDialog.setListener(this::onBuyClicked);
                } else {
                    tipDialog.setMessage((PayTypes.VIP_TYPE.equals(planType)?"VIP":"SVIP")+" 已到期，无法使用该\n线路,请充值").setTitle("提示").setPositiveText("去购买").show(getParentFragmentManager(), getClass().getSimpleName());
                    tipDialog.setListener(v -> onRenewClicked(planType, v));
                }
                break;
            default:
                //当前状态结束 error
                if (result.data instanceof Throwable) {
                    binding.conn.setState(0);
                    //停掉
                    Utils.INSTANCE.stopVService(getActivity());

                }
                break;
        }
    }

    /**
     * Bound as the tip dialog's listener when the line needs a purchase.
     */
    private void onBuyClicked(View v) {
        openVipPage(101);
    }

    /**
     * Renews the expired plan.
     * @param planType
     */
    private void onRenewClicked(String planType, View v) {
        // Bound as the tip dialog's listener when a plan has expired.
        openVipPage(PayTypes.VIP_TYPE.equals(planType) ? 101 : 102);
    }

    /**
     * Opens the pay page on 101 (VIP) or 102 (SVIP).
     * @param payType
     */
    public final void openVipPage(int payType) {
        // AppUtils.startPay receives the activity, which is null once the fragment is detached.
        AppUtils.startPay(getActivity(), payType);
    }

    /**
     * VPN管理启动
     */
    public void startV2rayService() {
        if (mmkv.decodeString("SELECTED_SERVER").isEmpty()) {
            return;
        }
        V2RayServiceManager.INSTANCE.startV2Ray(getActivity());
    }

    /**
     * VPN可用配置
     */
    public final void prepareVpnService() {
        Intent intent = VpnService.prepare(getActivity());
        if (intent == null) {
            // 开启成功回调处理
            // 启动vpn
            startV2rayService();
        } else {
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 重新配置连接
     */
    public final void saveServerAndConnect() {
        mmkv.encode("SELECTED_SERVER",viewModel.selectedServerGuid);
        if (viewModel.isNetworkConnected()) {
            // 停止连接
            Utils.INSTANCE.stopVService(getActivity());
            binding.conn.postDelayed(this::onStopVpnDelayFinished, 500);
        } else {
           prepareVpnService();
        }
    }

    /**
     * The slogan fades in over 2 s. The two ivLoadA fade animators are chained in one set, and the
     * set's setDuration gives each child 1000 ms.
     */
    public final void startLoadingAnimation() {
        // 字幕渐显动画
        sloganAnimator = ObjectAnimator.ofFloat(binding.tvSlogan, "alpha", 0f, 1f);
        sloganAnimator.setDuration(2000);
        sloganAnimator.start();

        // 背景图闪烁动画
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.ivLoadA, "alpha", 0f, 1f);
        fadeIn.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.ivLoadA, "alpha", 1f, 0f);
        fadeOut.setRepeatCount(ObjectAnimator.INFINITE);

        loadingAnimator = new AnimatorSet();
        loadingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        loadingAnimator.playSequentially(fadeIn, fadeOut);
        loadingAnimator.setDuration(1000);
        loadingAnimator.start();
    }

    /**
     * Null checks cover calls made before startLoadingAnimation has built the animators.
     */
    public final void cancelAnimations() {
        if (sloganAnimator != null) {
            sloganAnimator.cancel();
        }
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }
}
