/*
 * Drives the home screen of a VPN client: a connect button with a numeric state, a node picker
 * opened for a result, a QR scanner, a notice badge and a coupon banner. User info arrives through
 * onResult, which can fill in a default node and can trigger a connect. After that, view-model
 * LiveData events feed onVpnEvent (connection), onCouponEvent (notices and coupons) and
 * openWebsite. A connect runs saveServerAndConnect, which stores the server id in the shared MMKV
 * store, stops any running service, asks for VPN permission through VpnService.prepare and then
 * starts V2Ray. On a success event, a bound ConnectTimeService is given the VIP expiry time.
 */
package app.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Outline;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Toast;

import app.base.BaseFragment;
import app.base.ResultCallback;

import cn.sd.ld.databinding.FragmentHomeLayoutBinding;
import cn.sd.ld.ui.ConnectTimeService;
import cn.sd.ld.ui.MyCaptureActivity;
import cn.sd.ld.ui.ScanLoginActivity;
import cn.sd.ld.ui.bean.CouponV2Bean;
import cn.sd.ld.ui.bean.NodeInfoBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.home.NodesActivity;
import cn.sd.ld.ui.home.NoticeActivity;
import cn.sd.ld.ui.home.viewmodel.HomeFragmentViewModel;

import com.bumptech.glide.Glide;
import com.prince.wz.R;
import com.tencent.mmkv.MMKV;
import com.v2ray.ang.AngApplication;
import com.v2ray.ang.service.V2RayServiceManager;
import com.v2ray.ang.util.Utils;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import event.EventMessage;

import result.ActionResult;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import common.AppUtils;
import utils.ClickUtils;
import common.Logger;
import util.QrCodeHelper;

public class HomeFragment2 extends BaseFragment<FragmentHomeLayoutBinding, HomeFragmentViewModel> implements ResultCallback<UserInfoBean> {
    /**
     * Created only on SHOW_RED, and only when the view model allows the dialog and holds a notice.
     */
    public ConfirmDialog noticeDialog;
    /**
     * Copied into the view model by initView, so a value set after initView has run never reaches
     * the view model.
     */
    public boolean noticeDialogAllowed;
    /**
     * Created in initView and shown while a coupon claim or website request is pending.
     * showMessage, openWebsite and GET_COUPON_fail dismiss it.
     */
    public LoadingDialog loadingDialog;
    public ConfirmDialog messageDialog;
    /**
     * Null until the ConnectTimeService binding completes. onDestroy unbinds only when it is set.
     */
    public ConnectTimeService.ServiceBinder timeBinder;
    /**
     * Multi-process store with id MAIN. Its SELECTED_SERVER entry must be non-empty for startV2Ray
     * to start anything.
     */
    public MMKV mmkv;

    private void updateConnState() {
        // Runs 1500 ms after a node switch has stopped the service, so the view model acts on the
        // button's current state, which is 4 at that point.
        viewModel.handleConnState(binding.conn.getState());
    }

    private void openVipPageIfActive() {
        // The VIP page opens one second after showMessage, so this check skips it if the activity
        // has gone or is finishing by then.
        if (getActivity() != null && !getActivity().isFinishing()) {
            openVipPage(101);
        }
    }

    private void retryVpnPermission() {
        requestVpnPermission();
    }

    private void onBuyVipClick(View v) {
        openVipPage(101);
    }

    private void onRenewClick(String type, View v) {
        // Renewal targets the plan that expired: PayTypes.VIP_TYPE opens 101, and any other type,
        // including null, opens 102.
        openVipPage(PayTypes.VIP_TYPE.equals(type) ? 101 : 102);
    }

    private void connectAfterDelay() {
        // Called one second after a start_vpn event.
        saveServerAndConnect();
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the binder so later success events call scheduleTimeout directly instead of
            // binding again.
            timeBinder = (ConnectTimeService.ServiceBinder) service;
            timeBinder.getService().scheduleTimeout(viewModel.getVipExpireTime());

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onResult(UserInfoBean bean, int state, boolean needConnect) {
        // When no node has been picked and state is 0, a default node is built from the user's
        // node id, name and type, then saved and shown. A null bean skips this step.
        // handleConnState(1) runs only when isNetworkConnected is true and needConnect is set.
        Logger.log(" home state ==" + state);
        if (viewModel != null) {
            viewModel.setUserInfo(bean);
            updateWebsiteVisibility();
            if (viewModel.selectedNode == null && bean != null && state == 0) {
                viewModel.setUseDefaultNode(true);
                NodeInfoBean def = new NodeInfoBean();
                def.setId(bean.getNodeId());
                def.setNodeName(bean.getNodeName());
                def.setType(bean.getNodeType());
                viewModel.saveDefNode(def);
                binding.setNodeInfo(def);

            }
            if (viewModel.isNetworkConnected() && needConnect) {
                viewModel.handleConnState(1);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initData() {
        viewModel.loadNotices();
    }


    @Override
    public void initListener() {
        binding.conn.setOnClickListener(this::onConnectClick);
        binding.llNode.setOnClickListener(this::onNodesClick);
        // The observers use the fragment as owner, so they outlive the view unless they are
        // removed in onDestroyView.
        viewModel.getResult().observe(this, this::onVpnEvent);
        viewModel.getResultLiveData().observe(this, this::openWebsite);
        viewModel.getResultLiveData2().observe(this, this::onCouponEvent);
        viewModel.registerStateListener();

    }

    @Override
    public void initView() {
        // The loading dialog and the store are created here, before any click listener below can
        // use them.
        loadingDialog = LoadingDialog.newInstance("");
        mmkv = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE);
        AppUtils.fitStatusBar(binding.tlt, getActivity());
        viewModel.setNoticeDialogAllowed(noticeDialogAllowed);
        binding.tlt.setRightImage(R.drawable.ic_notice, this::onNoticeClick);
        // The scan result comes back through onActivityResult, where
        // IntentIntegrator.parseActivityResult picks it out.
        binding.tlt.setLeftImage(R.mipmap.scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到扫码页面
                IntentIntegrator.forSupportFragment(HomeFragment2.this).setCaptureActivity(MyCaptureActivity.class).setDesiredBarcodeFormats("QR_CODE").setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(false).initiateScan();
            }
        });
        messageDialog = ConfirmDialog.newInstance();
        if (viewModel != null) {
            // If the network is already connected when the view is built, the button starts in
            // state 1 so it matches.
            if (viewModel.isNetworkConnected()) {
                binding.conn.setState(1);
            }
        }
        // A node picked earlier in this view model's life wins over the saved default.
        // useDefaultNode records which of the two is shown.
        if (viewModel.selectedNode != null) {
            viewModel.setUseDefaultNode(false);
            binding.setNodeInfo(viewModel.selectedNode);

        } else {
            viewModel.setUseDefaultNode(true);
            binding.setNodeInfo(viewModel.getDefNode());
        }
        binding.imgActivitys.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rounded rectangle uses a 16 dp radius and is recomputed from the view's
                // current size on every request. setClipToOutline then makes the image follow it.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), AppUtils.dpToPx(16.0F));
            }
        });
        binding.imgActivitys.setClipToOutline(true);
        binding.imgActivitys.setOnClickListener(this::onCouponClick);

    }




    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
       // A null bean leaves the view model's previous service bean in place.
       if (serviceBean!=null){
           viewModel.setServiceBean(serviceBean);
       }
        Logger.log("------------> location change " + getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns non-null only for the scanner's request code. A scan is
        // therefore handled here, and the method returns before the VPN and node branches.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String value = result.getContents();
            if (!TextUtils.isEmpty(value)) {
                // Web URLs open directly. Login codes are decoded and must split into exactly four
                // fields: "abc|30|123|vip" gives token abc, duration 30, timeStamp 123 and type
                // vip. "abc|30|123|" gives only three fields because split drops trailing empties,
                // so it shows the toast. Other content is ignored.
                if (QrCodeHelper.isWebUrl(value)) {
                    QrCodeHelper.openUrl(getActivity(), value);
                } else if (QrCodeHelper.isLoginCode(value)) {
                    String code = QrCodeHelper.decodeLoginCode(value);
                    if (!TextUtils.isEmpty(code)) {
                        // token|duration|timeStamp|type
                        String[] loginFields = code.split("\\|");
                        if (loginFields != null && loginFields.length == 4) {
                            Intent intent = new Intent(getContext(), ScanLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("token", loginFields[0]);
                            bundle.putString("duration", loginFields[1]);
                            bundle.putString("timeStamp", loginFields[2]);
                            bundle.putString("type", loginFields[3]);
                            // ScanLoginActivity receives the four fields in one Bundle under the
                            // extra key data.
                            intent.putExtra("data", bundle);
                            startActivity(intent);
                        } else {
                            AppUtils.showToast("无法识别当前二维码");
                        }
                    }
                }
            }
            return;
        }
        // Any other OK result, including the VPN permission grant for request code 0, reruns
        // handleConnState with the button's current state.
        if (resultCode == Activity.RESULT_OK && requestCode != 1000) {
            viewModel.handleConnState(binding.conn.getState());
        }
        // 1000 is the node list; -2 means a VIP type has to be bought first
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onNodeResult(data);
        } else if (requestCode == 1000 && resultCode == -2) {
            onVipTypeResult(data);
        }

    }

    public final void onVipTypeResult(Intent data) {
        // Reached when the node list returns -2 from PayTypes.onSelectTypeClick. An empty type
        // does nothing.
        String type = data.getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            openVipPage(type.equals(PayTypes.VIP_TYPE) ? 101 : 102);
        }
    }

    public final void onNodeResult(Intent data) {
        // The pick is saved and shown in every case. If a connection is up, the button also shows
        // state 4, connecting is flagged, the service stops, and the reconnect is scheduled 1500
        // ms later.
        NodeInfoBean dataBean = data.getParcelableExtra("node");
        if (dataBean != null) {
            viewModel.setUseDefaultNode(false);
            viewModel.selectedNode = dataBean;
            viewModel.saveSelectedNode(dataBean);
            binding.setNodeInfo(dataBean);
            if (viewModel.isNetworkConnected()) {
                // reconnect with the newly chosen node
                binding.conn.setState(4);
                viewModel.setConnecting(true);
                Utils.INSTANCE.stopVService(getContext());
                binding.conn.postDelayed(() -> {
                    updateConnState();
                }, 1500);

            }
        }
    }

    public void onCouponClick(View view) {
        // The tag is the CouponV2Bean set on COUPON_V2_success, and a click without it does
        // nothing. A showing loading dialog also blocks a second claim until showMessage or
        // GET_COUPON_fail dismisses it.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        if (view.getTag() != null && view.getTag() instanceof CouponV2Bean) {
            CouponV2Bean coupon = (CouponV2Bean) view.getTag();
            if (!loadingDialog.isShowing()) {

                loadingDialog.show(getChildFragmentManager(), "HomeFragment");
                viewModel.getCoupon(coupon.getId());
            }
        }
    }

    // 101 opens the VIP purchase, 102 the SVIP one
    public final void openVipPage(int type) {
        AppUtils.startPay(getActivity(), type);
    }

    public void onVpnEvent(EventMessage message) {
        // dis-time and dis stop the service and set state 0, start sets 2, and success sets 1. An
        // unknown type that carries a Throwable stops the service and resets to 0; any other
        // unknown type is ignored.
        switch (message.type) {
            case "dis-time":
                Utils.INSTANCE.stopVService(getActivity());
                binding.conn.setState(0);
                // message.data must be a String or null here. A null type falls through to the
                // renewal branch and shows SVIP.
                String type = (String) message.data;
                // "user" means the line needs a purchase, so the dialog opens 101. Any other value
                // is the expired plan type and goes through onRenewClick.
                if ("user".equals(type)) {

                    messageDialog.setMessage("您无法使用该线路，请充值后使用！").
                            setTitle("提示")
                            .setPositiveText("去购买")
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                    messageDialog.setListener(this::onBuyVipClick);

                } else {
                    messageDialog.setMessage((PayTypes.VIP_TYPE.equals(type) ? "VIP" : "SVIP") + " 已到期，无法使用该\n线路,请充值")
                            .setTitle("提示")
                            .setPositiveText("去购买")
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                    messageDialog.setListener((v) -> onRenewClick(type, v));
                }

                break;
            case "dis":
                Utils.INSTANCE.stopVService(getActivity());
                binding.conn.setState(0);
                break;
            case "start":
                binding.conn.setState(2);

                break;
            case "empty":
                Toast.makeText(getContext(), "请选择服务节点！", Toast.LENGTH_LONG).show();
                break;
            // start_vpn runs the success branch first, so the button shows state 1 right away. The
            // server is saved and the connect starts one second later.
            case "start_vpn":
                EventMessage event = new EventMessage();
                event.type = "success";
                onVpnEvent(event);
                binding.conn.postDelayed(this::connectAfterDelay, 1000);
                break;
            case "success":
                Logger.log("------>" + binding.conn.getState());
                // The state check stops repeated success events from rescheduling the timeout
                // while the button already shows 1.
                if (binding.conn.getState() != 1) {
                    binding.conn.setState(1);
                    if (timeBinder != null) {
                        timeBinder.getService().scheduleTimeout(viewModel.getVipExpireTime());
                    } else {
                        // Binds through the application object, and onDestroy unbinds through the
                        // same object.
                        AngApplication.Companion.get().bindService(new Intent(getContext(), ConnectTimeService.class), connection, Context.BIND_AUTO_CREATE);
                    }
                }
                break;
            default:
                if (message.data instanceof Throwable) {
                    binding.conn.setState(0);
                    Utils.INSTANCE.stopVService(getActivity());


                }
                break;
        }
    }

    public void onCouponEvent(EventMessage message) {
        Logger.log("GJB---=" + message.type);
        // Unlisted types are ignored, and COUPON_LIST_success does nothing on purpose.
        switch (message.type) {
            case "SHOW_RED":
                binding.tlt.setRedShow(View.VISIBLE);
                if (viewModel.isShowDialog() && viewModel.getNotice() != null) {

                    noticeDialog = ConfirmDialog.newInstance(viewModel.getNotice().getContent(), "公告", "好 的", R.mipmap.sys_notice);
                    noticeDialog.show(getChildFragmentManager(), getClass().getSimpleName());
                }
                break;
            case "HIDE_RED":
                binding.tlt.setRedShow(View.GONE);
                break;
            // A coupon with an image URL becomes the banner's tag and image. A null coupon or an
            // empty URL hides the banner, which also makes its stale tag unreachable.
            case "COUPON_V2_success":
                Logger.log("gjb--"+message.data);
                if (binding != null) {

                    CouponV2Bean coupon = (CouponV2Bean) message.data;
                    if (coupon != null && !TextUtils.isEmpty(coupon.getImageUrl())) {
                        binding.imgActivitys.setTag(coupon);
                        binding.imgActivitys.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(coupon.getImageUrl()).into(binding.imgActivitys);


                    } else if ((coupon != null && TextUtils.isEmpty(coupon.getImageUrl())) || coupon == null) {

                        binding.imgActivitys.setVisibility(View.GONE);
                    }
                }

                break;
            case "GET_COUPON_fail":
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
            // 50002 arrives when the coupon was already claimed. Both it and GET_COUPON_success go
            // through showMessage, which leads on to the VIP page.
            case "50002":
                showMessage("您已领取过优惠券了，可以在充值页面使用！");
                break;
            case "GET_COUPON_success":
                showMessage("优惠券领取成功！");
                break;
            case "COUPON_LIST_success":
                break;
        }
    }

    public final void showMessage(String msg) {
        // Dismisses the claim's loading dialog and shows a toast. One second later it opens the
        // 101 page if the activity is still alive.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AppUtils.showToast(msg);
        binding.tlt.postDelayed(this::openVipPageIfActive, 1000);
    }

    public void openWebsite(ActionResult actionResult) {
        // The loading dialog from onWebsiteClick is dismissed whether or not the request
        // succeeded.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Opens the user's website in a new task only after requestServiceUrl reports success.
        if (actionResult != null && actionResult.isSuccess()) {
            Uri uri = Uri.parse(viewModel.getUserInfo().getWebsite());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
      // Removes the observers again, in case onDestroyView did not run first.
      viewModel.getResultLiveData2().removeObservers(this);
      viewModel.getResult().removeObservers(this);
        if (timeBinder != null) {
            AngApplication.Companion.get().unbindService(connection);
        }
    }

    public void onWebsiteClick(View v) {
        // This listener is attached only after updateWebsiteVisibility found a URL, so user info
        // is non-null here. The result returns through openWebsite.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getChildFragmentManager(), "HomeFragment");

        }

        viewModel.requestServiceUrl(viewModel.getUserInfo().getWebsite());
    }

    public void updateWebsiteVisibility() {
        // Hides the link when the website is empty or fails AppUtils.isUrl. With no user info, the
        // link is left as it is.
        if (viewModel.getUserInfo() != null) {

            if (TextUtils.isEmpty(viewModel.getUserInfo().getWebsite()) || !AppUtils.isUrl(viewModel.getUserInfo().getWebsite())) {
                binding.tvWz.setVisibility(View.GONE);
            } else {
                binding.tvWz.setVisibility(View.VISIBLE);
                binding.tvWz.setOnClickListener(this::onWebsiteClick);

            }
        }
    }

    public void onConnectClick(View view) {
        // Clicks are dropped on a fast repeat, when user info is missing (with a toast), or while
        // the view model is not ready.
        if (ClickUtils.isFastClick(view.getId()))
            return;
        if (viewModel.getUserInfo() == null) {
            Toast.makeText(getContext(), "正在获取用户信息，请稍等！", Toast.LENGTH_LONG).show();
            return;
        }
        if (!viewModel.isReady()) {
            return;
        }
        // ignore clicks while connecting (2) or switching node (4)
        if ((binding.conn.getState() != 2) &&
                (binding.conn.getState() != 4)) {
            // A non-null intent means the system must grant VPN permission first. Its result
            // reaches onActivityResult with code 0, which then calls handleConnState.
            Intent intent = VpnService.prepare(getActivity());
            if (intent != null) {
                startActivityForResult(intent, 0);
            } else {
                viewModel.handleConnState(binding.conn.getState());
            }

        }
    }

    public final void saveServerAndConnect() {
        // The id is stored first because startV2Ray reads it back from the store. With a
        // connection up, the running service is stopped and permission is requested 500 ms later;
        // otherwise it is requested at once.
        mmkv.encode("SELECTED_SERVER", viewModel.selectedServerGuid);
        if (viewModel.isNetworkConnected()) {
            Utils.INSTANCE.stopVService(getActivity());
            binding.conn.postDelayed(() -> {
                retryVpnPermission();
            }, 500);
        } else {
            requestVpnPermission();
        }
    }

    public final void requestVpnPermission() {
        // Null from prepare means permission is already granted, so V2Ray starts immediately.
        Intent intent = VpnService.prepare(getActivity());
        if (intent == null) {
            startV2Ray();
        } else {
            startActivityForResult(intent, 0);
        }
    }

    public void startV2Ray() {
        // Nothing starts if the stored server id is empty.
        if (mmkv.decodeString("SELECTED_SERVER").isEmpty()) {
            return;
        }
        V2RayServiceManager.INSTANCE.startV2Ray(getActivity());

    }

    public void onNoticeClick(View view) {
        if (ClickUtils.isFastClick(view.getId()))
            return;

        binding.tlt.setRedShow(View.GONE);
        startActivity(new Intent(getContext(), NoticeActivity.class));
    }

    public void onNodesClick(View view) {
        if (ClickUtils.isFastClick(view.getId()))
            return;
        Intent intent = new Intent(getContext(), NodesActivity.class);
        // Passes the shown node so the list can pre-mark it. The choice comes back with request
        // code 1000.
        if (binding.getNodeInfo() != null) {
            intent.putExtra("node", binding.getNodeInfo());
        }
        startActivityForResult(intent, 1000);
    }


    public void setNoticeDialogAllowed(boolean noticeDialogAllowed) {
        this.noticeDialogAllowed = noticeDialogAllowed;
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.log("gjb---home onResume");
        if (viewModel != null) {
            // Asks for coupons again on each resume, so the banner can change after the user
            // returns.
            viewModel.loadCoupon();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initListener observes again when the view is rebuilt.
        viewModel.getResult().removeObservers(this);
        viewModel.getResultLiveData().removeObservers(this);
        viewModel.getResultLiveData2().removeObservers(this);
    }


}
