/*
 * A membership purchase screen that lists VIP or SVIP packages, picks the first usable coupon for
 * the chosen package, shows the discounted total and creates a payment order. Package lists,
 * coupon lists and order outcomes arrive as EventMessage objects through getResultLiveData2 and
 * are handled by handleEvent. Login outcomes come through getResult and are handled by
 * onLoginEvent. The two package tabs are switched by calling performClick on the tab views rather
 * than by calling onClickItem directly. The fields coupons and selectedCoupon are shared state:
 * onResume clears them, handleEvent fills coupons, and updatePriceSummary recomputes
 * selectedCoupon, which onBuyClick then orders with.
 */
package money;

import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prince.wz.R;

import app.home.PayTypes;

import app.base.BaseFragment;
import app.base.ResultCallback;

import app.privacy.PrivacyDialogFragment;

import common.AppUtils;
import utils.ClickUtils;
import common.Logger;

import cn.sd.ld.databinding.FragmentMoneyWzLayoutBinding;
import cn.sd.ld.databinding.ItemVipWzLayoutBinding;
import cn.sd.ld.ui.WebActivity;
import cn.sd.ld.ui.bean.MyCouponBean;
import cn.sd.ld.ui.bean.PayBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.bean.VipItemBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.pay.PayOrderActivity;
import cn.sd.ld.ui.pay.model.MoneyFragmentViewModel;

import java.util.List;

import adapter.BindingListAdapter;
import adapter.DividerItemDecoration;

import dialog.LoadingDialog;

import event.EventMessage;

import listener.OnTopClickListener;

public class MoneyFragment2 extends BaseFragment<FragmentMoneyWzLayoutBinding, MoneyFragmentViewModel> implements OnTopClickListener , ResultCallback {

    /**
     * Created once in initView and shown as a dialog; it also receives the selected package price
     * through setPrice.
     */
    public CouponManager couponManager;
    public BindingListAdapter<VipItemBean> vipAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Coupons from the last accepted GET_MY_COUPON_success event; null after onResume until a new
     * list is accepted.
     */
    public List<MyCouponBean> coupons;
    /**
     * First usable coupon chosen by updatePriceSummary, or null, which means the order is created
     * without a coupon.
     */
    public MyCouponBean selectedCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money_wz_layout;
    }

    @Override
    public void initListener() {
        // 首次进入页面 - 请求套餐列表
        viewModel.loadVipList(PayTypes.VIP_TYPE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取我的优惠券
        Logger.log("=========> 请求我的优惠券");

        // Clearing both fields before the request means a coupon from an earlier visit cannot
        // reach onBuyClick while the new list is loading.
        coupons = null;
        selectedCoupon = null;
        viewModel.loadMyCoupons("1");

    }

    @Override
    public void initData() {
        // couponManager and loadingDialog are created in initView, so that method must already
        // have run before these listeners are registered.
        viewModel.getResultLiveData2().observe(this,this::handleEvent);
        binding.btnSub.setOnClickListener(this::onBuyClick);
        // Picking a coupon in the dialog goes straight to applyCoupon, which creates an order, so
        // choosing a coupon also starts payment.
        couponManager.setOnSelectListener(this::applyCoupon);
        binding.tlt.findViewById(R.id.tv_right).setOnClickListener(this::openMyOrders);
        viewModel.getResult().observe(this,this::onLoginEvent);
        // 选择优惠券
        binding.tvPt.setOnClickListener( v-> showCouponList(v) );

        // 裁剪Button 为圆角
        binding.btnSub.setClipToOutline(true);
        binding.btnSub.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                // A radius of half the height makes both ends fully round; a 120-pixel-tall button
                // gets a 60-pixel radius.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
            }
        });
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {

        Logger.log("------------> location change " + getClass().getSimpleName());
        if (binding != null && viewModel != null) {

            // After the cache is cleared, the posted VIP tab click runs once the view is ready, so
            // the package list for the new location is requested again.
            viewModel.clearCache();

            // 延迟  点击以获得会员套餐
            binding.tvVipPackage
                    .post( ()-> selectVipPackageOnLocationChange());
        }

    }

    @Override
    public void onResult(Object obj, int state, boolean isCache) {
        // A UserInfoBean with state 0 is stored in the view model before the binding check, so it
        // is kept even when the view no longer exists.
        Logger.log(" money state =="+ state);

        // 获取用户信息
        boolean isUserInfo = obj instanceof UserInfoBean && state == 0;

        // 获取最新有效的用户Vip信息
        if (viewModel != null && isUserInfo )
            viewModel.setUserInfo((UserInfoBean) obj);

        if (binding == null) {
            return;
        }
        // States 101 and 102 select the VIP or SVIP tab after 200 ms; any other state only goes
        // through the user-info step above.
        switch (state) {
            case 101:
                // 切换到Vip
                binding.tvVipPackage
                        .postDelayed( ()-> selectVipPackageDelayed(), 200);
                break;
            case 102:
                // 切换到Svip
                binding.tvSvipPackage
                        .postDelayed( ()-> selectSvipPackageDelayed(), 200);
                break;
            default:
                break;

        }
    }



    @Override
    public void initView() {
        // Rows use stable ids, and each row tap is routed to onItemClick.
        vipAdapter = new BindingListAdapter<>(ItemVipWzLayoutBinding.class, this::onItemClick);

        AppUtils.fitStatusBar(binding.tlt, getContext());
        binding.tlt.setRightText("我的订单");
        binding.setOnTopClick(this);

        LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        vipAdapter.setHasStableIds(true);
        binding.rvItem.addItemDecoration(new DividerItemDecoration());
        binding.rvItem.setLayoutManager(layoutManager);
        binding.rvItem.setAdapter(vipAdapter);
        couponManager = CouponManager.newInstance();
        loadingDialog = LoadingDialog.newInstance("");

        //默认选择VIP
        binding.tvVipPackage.post( this::selectVipPackage);


        binding.tvDes.setVisibility(View.VISIBLE);
        String  des=   String.format("%s在中国大陆境内仅支持境内（特指中国大陆地区）能访问的境外网络加速，请勿做非法用途。", "王子加速器");
        binding.tvDes.setText(des);
    }

    /**
     * 默认选择VIP,并刷新套餐列表
     */
    private void selectVipPackage() {

        binding.tvVipPackage.performClick();
    }

    /**
     * 选择Vip
     */
    private void selectVipPackageDelayed() {
        binding.tvVipPackage.performClick();
    }


    /**
     * 选择Svip
     */
    private void selectSvipPackageDelayed() {
        binding.tvSvipPackage.performClick();
    }

    /**
     * 切换位置时 - 选择Vip
     */
    private void selectVipPackageOnLocationChange() {

        binding.tvVipPackage.performClick();
    }


    /**
     * 加载列表数据
     */
    public final void loadPackages(String type) {

        // Cached packages are pushed into the adapter only when the view model has no current list
        // for this type; a non-empty current list leaves the adapter untouched.
        List<VipItemBean>  list = viewModel.getVipList(type);
        if( Utils.isEmpty(list)){

            // 刷新获取到的List列表
            List<VipItemBean> listCache = viewModel.getCachedVipList(type) ;
            refreshVipItems(listCache);
        }

    }

    /**
     * 事件处理
     */
    public void handleEvent(EventMessage messageEvent) {


        // Types are matched by exact string and unknown types are ignored; data is cast without
        // checks, so each type must carry a PayBean, a coupon list, a Throwable or a package list
        // as its case expects.
        switch (messageEvent.type){

            // 订单创建成功
            case "ordersuccess":
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                PayBean payBean = (PayBean) messageEvent.data;
                Logger.log("订单链接："+payBean.getUrl());

                Intent intent;
                // External URLs open in whatever app handles ACTION_VIEW; others load in
                // WebActivity under a fixed title.
                if (payBean.isExternal()) {
                    Uri uri = Uri.parse(payBean.getUrl());

                    intent = new Intent(Intent.ACTION_VIEW, uri);
                } else {
                    intent = new Intent(getContext(), WebActivity.class);

                    intent.putExtra("url", payBean.getUrl());
                    intent.putExtra("title","安全支付");
                }
                startActivity(intent);
                break;

            // 创建支付订单出错
            case "orderfail":
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;

            // 获取优惠券出错
            case "GET_COUPON_fail":
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;

            // 获取优惠券成功
            case "GET_MY_COUPON_success":
                // With no package selected the list is dropped, so coupons stays null after
                // onResume and the summary is not recomputed.
                if (viewModel.getSelectedItem() == null )
                    return;

                coupons = (List<MyCouponBean>) messageEvent.data;

                updatePriceSummary();
                break;

            //获取会员套餐出错
            case "fail":
                 AppUtils.showError(getContext(),  (Throwable) messageEvent.data );
                break;

            //获取会员套餐成功
            case "success":
                List<VipItemBean> list = (List<VipItemBean>) messageEvent.data;

                // A new package list may change the selected package, so the summary is recomputed
                // after it is shown.
                refreshVipItems(list);

                updatePriceSummary();
                break;
        }
    }



    /**
     * 刷新获取到的List列表
     * @param list List<VipItemBean>
     */
    public final void refreshVipItems(List<VipItemBean> list) {

        // The adapter is replaced even for an empty list, but couponManager's price only changes
        // for a non-empty one, becoming the selected package price or 0 when nothing is selected.
        vipAdapter.setData(list);
        vipAdapter.notifyDataSetChanged();

        //记录选中的Item,用于优惠券计算
        if (!Utils.isEmpty(list)) {
            VipItemBean bean = viewModel.getSelectedItem();

            couponManager.setPrice(bean == null ? 0 : bean.getPrice());
        }

    }



    public void onItemClick(View v, VipItemBean itemData, int position) {

        // 登录处理
        if (!viewModel.isLoggedIn() ) {

            // Logged-out users get the privacy dialog instead of a selection change; agreeing
            // shows the loading dialog and logs in again, and onLoginEvent dismisses it.
            PrivacyDialogFragment dialog = PrivacyDialogFragment.newInstance();

            dialog.setAgreeCallback(new PrivacyDialogFragment.AgreeCallback() {
                @Override
                public void onAgree() {
                    if (loadingDialog != null && !loadingDialog.isShowing() )
                        loadingDialog.show(getChildFragmentManager(), "login");


                    // 登出账号，重新登录
                    viewModel.logout();
                    viewModel.login("");
                }
            });

            dialog.show(getChildFragmentManager(), getClass().getSimpleName());

            return;
        }

        // Tapping the row that is already selected does nothing.
        if (position == viewModel.getSelectedIndex()) {
            return;
        }

        // 更新选中的Vip套餐价格
        List<VipItemBean> list = vipAdapter.getData();
        if (Utils.isEmpty(list)) {
            return;
        }

        // One pass clears the old selection and marks the tapped row; with A selected and C
        // tapped, A is cleared, C is marked and C's price goes to couponManager.
        for (int i = 0; i < list.size(); i++) {
            VipItemBean vip = list.get(i);
            if (vip.isSelected()) {
                vip.setSelected(false);
            } else if (vip.getId().equals(itemData.getId())) {
                vip.setSelected(true);
                // 记录选中的Item
                couponManager.setPrice(itemData.getPrice());
            }
        }

        vipAdapter.notifyDataSetChanged();

        // Saved before updatePriceSummary, which reads the selected package from the view model.
        viewModel.saveVipList(list);
        updatePriceSummary();
    }

    /**
     * 点击会员套餐
     */
    @Override
    public void onClickItem(View v, int position) {

        // Each tab styles itself active and the other inactive, fills the feature panel, shows
        // cached packages at once, then requests a fresh list whose success event replaces them.
        switch (v.getId()) {
            case R.id.tv_vip_package: {
                binding.tvVipPackage
                        .setBackgroundResource(R.drawable.bg_btn_money_left);
                binding.tvVipPackage.setTextColor(
                        getResources().getColor(R.color.colorPrimary_main));

                binding.tvSvipPackage
                        .setTextColor(
                                getResources().getColor(R.color.theme_text_color));

                binding.tvSvipPackage.setBackground(null);

                showVipFeatures();

                // 获取缓存信息,列表为空时加载。
                loadPackages(PayTypes.VIP_TYPE);

                // 请求VipList套餐以更新缓存
                viewModel.loadVipList(PayTypes.VIP_TYPE);
                break;
            }

            case R.id.tv_svip_package: {

                binding.tvSvipPackage
                        .setBackgroundResource(R.drawable.bg_btn_money_right);
                binding.tvSvipPackage.setTextColor(
                        getResources().getColor(R.color.colorPrimary_main));

                binding.tvVipPackage
                        .setTextColor(
                                getResources().getColor(R.color.theme_text_color));
                binding.tvVipPackage.setBackground(null);

                showSvipFeatures();

                // 获取缓存信息,列表为空时加载。
                loadPackages(PayTypes.SVIP_TYPE);

                // 请求SvipList套餐以更新缓存
                viewModel.loadVipList(PayTypes.SVIP_TYPE);

                break;
            }
        }
    }

    private void showCouponList(View v) {

        // The dialog opens only once coupons have arrived and gets them filtered against the
        // selected package price.
        if (Utils.isEmpty( coupons ))
            return;

        // 计算可用/不可用的优惠券列表
        List<MyCouponBean> list = couponManager.filterCoupons( coupons
                , viewModel.getSelectedItem().getPrice() );

        couponManager.setCoupons(list);

        couponManager.show(getChildFragmentManager(), couponManager.getClass().getSimpleName());
    }

    /**
     * 点击 - 选择优惠券
     */
    public void applyCoupon(View v, MyCouponBean coupon) {

        // Without a selected package no order is made; otherwise the loading dialog stays up until
        // an ordersuccess or orderfail event dismisses it.
        if (viewModel.getSelectedItem() == null)
            return;

        if (!loadingDialog.isShowing())
            loadingDialog.show(getChildFragmentManager(), loadingDialog.getClass().getSimpleName());

        //创建订单
        if( coupon == null )
            viewModel.createOrder( viewModel.getSelectedItem().getId() ,"" );
        else
            viewModel.createOrder( viewModel.getSelectedItem().getId() ,coupon.getCouponId() );
    }

    public void onLoginEvent(EventMessage event) {

        if (event == null) {
            return;
        }

        // Any non-null event dismisses the loading dialog; every type other than login_success is
        // treated as a failure whose data must be a Throwable.
        if (loadingDialog != null && loadingDialog.isShowing() ) {
            loadingDialog.dismiss();
        }

        if (!event.type.equals("login_success")) {
            AppUtils.showError(getContext(), (Throwable) event.data);
        }

    }

    public void openMyOrders(View v) {
        // Taps repeated too quickly on the same view id are ignored.
        if( ClickUtils.isFastClick( v.getId() ) )
            return;

        // 打开 我的订单
        Intent intent = new Intent(getContext(), PayOrderActivity.class);
        startActivity(intent);
    }

    public void onBuyClick(View v) {
        if( ClickUtils.isFastClick( v.getId() ) )
            return;

        //登录错误处理
        if (!viewModel.isLoggedIn()) {

            PrivacyDialogFragment dialog = PrivacyDialogFragment.newInstance();

            dialog.setAgreeCallback(new PrivacyDialogFragment.AgreeCallback() {
                @Override
                public void onAgree() {
                    if (loadingDialog != null  && !loadingDialog.isShowing() )
                        loadingDialog.show(getChildFragmentManager(), "login");

                    // 登出账号，重新登录
                    viewModel.logout();
                    viewModel.login("");
                }
            });

            dialog.show(getChildFragmentManager(), getClass().getSimpleName());

            return;
        }

        // Buying uses the coupon picked by updatePriceSummary, or none when it is null.
        this.applyCoupon( null ,selectedCoupon);
    }

    /**
     * 更新总价和优惠的金额
     */
    public void updatePriceSummary() {
        // Both price labels are cleared whenever no coupon can be shown, so stale amounts never
        // remain on screen, and no earlier package's coupon stays selected.
        selectedCoupon = null;
        if (Utils.isEmpty(coupons) ||  viewModel.getSelectedItem() == null) {
            binding.tvMoneyCount.setText( "" );
            binding.tvPt.setText("");
            return;
        }

        // 计算可用/不可用的优惠券列表
        List<MyCouponBean> list = couponManager.filterCoupons( coupons, viewModel.getSelectedItem().getPrice() );

        if (Utils.isEmpty(list)) {
            binding.tvMoneyCount.setText( "" );
            binding.tvPt.setText("");
            return;
        }

        //优惠券可用的第一个做为使用项
        selectedCoupon = list.get(0);
        if (selectedCoupon == null) {
            binding.tvMoneyCount.setText( "" );
            binding.tvPt.setText("");
            return;
        }

        // 计算出实际的支付费用
        int discounted = viewModel.getSelectedItem().getPrice() - selectedCoupon.getAmount();

        // 更新费用
        binding.tvMoneyCount.setText("总价: ¥" + AppUtils.formatPrice(discounted));
        binding.tvPt.setText("已优惠:-¥" + AppUtils.formatPrice(selectedCoupon.getAmount()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from getResultLiveData2, the stream handled by handleEvent.
        viewModel.getResultLiveData2().removeObservers(this);
    }

    /**
     * 显示功能详情
     *
     */
    public final void showSvipFeatures() {
        binding.tvVip.setText("SVIP 特权");
        // Reads the view model's ServiceBean, so a service must already be loaded before either
        // tab is selected; SVIP passes "2" and its SVIP price to formatCoinTitle.
        binding.tvOnline.setText(viewModel.formatCoinTitle("2", viewModel.getServiceBean().getSvipPrice()));
        binding.tvFluency.setText("极速音频图片");
        binding.ivFluency.setImageResource(R.mipmap.ic_flash);
        binding.tvVideo.setText("4K");
    }

    public final void showVipFeatures() {
        binding.tvVip.setText("VIP 特权");
        // VIP passes "1" and the VIP price to formatCoinTitle.
        binding.tvOnline.setText(viewModel.formatCoinTitle("1", viewModel.getServiceBean().getVipPrice()));
        binding.tvFluency.setText("流畅音频图片");
        binding.ivFluency.setImageResource(R.mipmap.money_fluent);
        binding.tvVideo.setText("2K");
    }

}
