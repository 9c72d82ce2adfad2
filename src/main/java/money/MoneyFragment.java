/*
 * Lets the user pick a VIP or SVIP package, see its price after a coupon, and create a payment
 * order. A tab click restyles the two tabs, fills the privilege texts, shows any list the view
 * model already holds and asks it to load the list again. Results come back as EventMessage
 * objects through onEventReceived, which refreshes the adapter and the price text. Coupons are
 * reloaded on every resume, and updatePriceText keeps selectedCoupon at the first coupon that
 * couponManager accepts for the selected item. Creating an order shows loadingDialog until a
 * success or failure event arrives, and a successful order opens its URL in the browser or in
 * WebActivity.
 */
package money;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.BindingListAdapter;
import adapter.SpacingDecoration;

import app.base.BaseFragment;
import app.base.ResultCallback;

import cn.sd.ld.databinding.FragmentMoneyLayoutBinding;
import cn.sd.ld.databinding.ItemVipLayoutBinding;
import cn.sd.ld.ui.WebActivity;
import cn.sd.ld.ui.bean.MyCouponBean;
import cn.sd.ld.ui.bean.PayBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.bean.VipItemBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.pay.PayOrderActivity;
import cn.sd.ld.ui.pay.model.MoneyFragmentViewModel;

import com.prince.wz.R;

import dialog.LoadingDialog;

import event.EventMessage;

import app.home.PayTypes;

import java.util.List;

import listener.OnTopClickListener;

import common.AppUtils;
import utils.ClickUtils;
import common.Logger;

public class MoneyFragment extends BaseFragment<FragmentMoneyLayoutBinding, MoneyFragmentViewModel> implements OnTopClickListener, ResultCallback {
    public BindingListAdapter<VipItemBean> vipAdapter;
    /**
     * Null until the coupon request answers while a package is selected; cleared again on every
     * resume.
     */
    public List<MyCouponBean> coupons;
    /**
     * Created in initView, and initData registers its select listener, so initView must run before
     * initData.
     */
    public CouponManager couponManager;
    public LoadingDialog loadingDialog;
    /**
     * Set only by updatePriceText and sent with the order by the submit button; null means the
     * order goes out with an empty coupon id.
     */
    public MyCouponBean selectedCoupon;

    /**
     * Does nothing until a non-empty coupon list has loaded; the dialog then lists only the
     * coupons couponManager accepts for the selected item's price, and picking one creates the
     * order at once through onCouponSelected.
     */
    private void showCouponDialog(View view) {
        if (!Utils.isEmpty(coupons)) {
            List<MyCouponBean> myCouponList = couponManager.filterCoupons(coupons,viewModel.getSelectedItem().getPrice());//得到已选Item价格与适合的优惠券
            couponManager.setCoupons(myCouponList);
            couponManager.show(getChildFragmentManager(), couponManager.getClass().getSimpleName());
        }
    }

    /**
     * Each tab helper clicks a tab view programmatically, so the same styling and loading as a
     * user tap runs; they are passed as method references to post and postDelayed.
     */
    private void initVipTab() {
        binding.tvVipPackage.performClick();
    }

    private void selectVipTab() {
        binding.tvVipPackage.performClick();
    }

    private void selectSvipTab() {
        binding.tvSvipPackage.performClick();
    }

    private void reselectVipTab() {
        binding.tvVipPackage.performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求我的优惠券列表
        Logger.log("=========> 请求我的优惠券");
        // Cleared before the reload, so until the new list arrives a submit sends no coupon id.
        coupons = null;
        selectedCoupon = null;
        viewModel.loadMyCoupons("1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money_layout;
    }

    @Override
    public void initListener() {
        // Requests the VIP list when listeners are set up; the tab click posted from initView
        // requests it again.
        viewModel.loadVipList(PayTypes.VIP_TYPE);
    }

    @Override
    public void initData() {
        // Observed with the fragment as owner; onDestroy removes this observer.
        viewModel.getResultLiveData2().observe(this, this::onEventReceived);
        binding.btnSub.setOnClickListener(this::onSubmitClick);
        couponManager.setOnSelectListener(this::onCouponSelected);
        binding.tlt.findViewById(R.id.tv_right).setOnClickListener(this::onOrderClick);
        binding.tvPt.setOnClickListener(view -> showCouponDialog(view));

    }

    @Override
    public void initView() {
        //构造适配器
        vipAdapter = new BindingListAdapter<>(ItemVipLayoutBinding.class, this::onVipItemClick);
        binding.tlt.setTitle("购买VIP");
        binding.tlt.setRightText("我的订单");
        binding.setOnTopClick(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipAdapter.setHasStableIds(true);
        // The same spacing is used for the item decoration and in the item width below.
        int space = getContext().getResources().getDimensionPixelSize(R.dimen.ui_6_dp);
        binding.rvItem.addItemDecoration(new SpacingDecoration(space));//装饰
        binding.rvItem.setLayoutManager(layoutManager);
        binding.rvItem.setAdapter(vipAdapter);
        couponManager = CouponManager.newInstance();

        WindowManager windowMgr = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(outMetrics);
        int screenW = outMetrics.widthPixels;
        Logger.log("money width=" + screenW);
        //要考虑使用 List<Item> 包括 间隔 padding_left ,padding_right  所以除以三项
        int itemWidth = (screenW - space * 2 - getContext().getResources().getDimensionPixelSize(R.dimen.ui_36_dp) * 2) / 3;
        vipAdapter.setItemWidth(itemWidth);
        Logger.log("money widths=" + itemWidth);
        loadingDialog = LoadingDialog.newInstance("");
        // Posted, so the first VIP tab click runs from the main thread's queue after initView
        // returns.
        binding.tvVipPackage.post(this::initVipTab);
        binding.tvDes.setVisibility(View.VISIBLE);
        String message = String.format("%s在中国大陆境内仅支持境内（特指中国大陆地区）能访问的境外网络加速，请勿做非法用途。", "示例应用");
        binding.tvDes.setText(message);
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
        Logger.log("------------> location change " + getClass().getSimpleName());
        if (binding != null && viewModel != null) {
            // The cached lists are dropped and the VIP tab is clicked again, which requests the
            // VIP list anew.
            viewModel.clearCache();
            binding.tvVipPackage.post(this::reselectVipTab);
        }
    }

    @Override
    public void onResult(Object data, int state, boolean isCache) {
        Logger.log(" money state ==" + state);
        // User info is applied only when state is 0. This happens before the binding check, so it
        // runs even when the view is gone.
        boolean isUserInfo = data instanceof UserInfoBean && state == 0;
        if (viewModel != null && isUserInfo) {
            viewModel.setUserInfo((UserInfoBean) data);
        }
        if (binding == null) return;
        // States 101 and 102 select the VIP or SVIP tab 200 ms later; any other state only had its
        // user info applied above.
        switch (state) {
            case 101:
                binding.tvVipPackage.postDelayed(this::selectVipTab, 200);
                break;
            case 102:
                binding.tvSvipPackage.postDelayed(this::selectSvipTab, 200);
                break;
        }
    }

    /**
     * Shows a list right away only when getVipList returns nothing for this title, and then from
     * getCachedVipList; a non-empty result leaves the adapter as it is until the request that
     * onClickItem makes next reports success.
     */
    public final void loadVipItems(String vipTitle) {
        //先查缓存
        List<VipItemBean> cached = viewModel.getVipList(vipTitle);
        if (Utils.isEmpty(cached)) {
            List<VipItemBean> vipList = viewModel.getCachedVipList(vipTitle);
            refreshVipItems(vipList);
        }
    }

    public void onEventReceived(EventMessage msg) {
        switch (msg.type) {
            case "success":
                List<VipItemBean> itemBeans = (List<VipItemBean>) msg.data;
                refreshVipItems(itemBeans);
                updatePriceText();
                break;
            case "GET_COUPON_fail":
            case "orderfail":
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                break;
            case "GET_MY_COUPON_success":
                // A coupon list arriving while no package is selected is dropped, so coupons stays
                // null and the price text is unchanged.
                if (viewModel.getSelectedItem() == null) return;
                coupons = (List<MyCouponBean>) msg.data;
                updatePriceText();
                break;
            case "fail":
                AppUtils.showError(getContext(), (Throwable) msg.data);
                break;
            case "ordersuccess":
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                PayBean payBean = (PayBean) msg.data;
                Logger.log("订单链接：" + payBean.getUrl());
                Intent intent;
                // External payment links go, in a new task, to whatever app handles ACTION_VIEW;
                // other links open in WebActivity with the URL and a title.
                if (payBean.isExternal()) {
                    Uri uri = Uri.parse(payBean.getUrl());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", payBean.getUrl());
                    intent.putExtra("title", "安全支付");
                }

                startActivity(intent);
                break;
        }
    }

    public void onVipItemClick(View v, VipItemBean item, int position) {
        // Tapping the position already selected in the view model does nothing.
        if (position == viewModel.getSelectedIndex()) return;
        List<VipItemBean> lists = vipAdapter.getData();
        if (Utils.isEmpty(lists)) return;
        // One pass clears the old selection and marks the item whose id matches; an item that was
        // selected is only cleared here, never marked again in the same pass.
        for (int i = 0; i < lists.size(); i++) {
            VipItemBean vipItemBean = lists.get(i);
            if (vipItemBean.isSelected()) {
                vipItemBean.setSelected(false);
            } else if (vipItemBean.getId().equals(item.getId())) {
                vipItemBean.setSelected(true);
                // couponManager gets the original price here, while refreshVipItems gives it the
                // current price.
                couponManager.setPrice(item.getOriginalPrice());//vip原价
            }
        }
        vipAdapter.notifyDataSetChanged();
        // The list with the new flags goes back to the view model before the price text is
        // recomputed from viewModel.getSelectedItem().
        viewModel.saveVipList(lists);
        updatePriceText();
    }

    /**
     * Reached from the coupon dialog and from the submit button. Without a selected package
     * nothing happens; otherwise loadingDialog is shown once, and it stays until ordersuccess,
     * orderfail or GET_COUPON_fail arrives.
     */
    public void onCouponSelected(View v, MyCouponBean bean) {
        if (viewModel.getSelectedItem() == null) return;
        if (!loadingDialog.isShowing())
            loadingDialog.show(getChildFragmentManager(), loadingDialog.getClass().getSimpleName());
        if (bean == null) {
            // A null bean, such as no fitting coupon on submit, creates the order with an empty
            // coupon id.
            viewModel.createOrder(viewModel.getSelectedItem().getId(), "");
        } else {
            // 传递优惠券id
            viewModel.createOrder(viewModel.getSelectedItem().getId(), bean.getCouponId());
        }
    }

    public void onOrderClick(View v) {
        // isFastClick, keyed by the view id, drops repeated quick taps on the same button.
        if (ClickUtils.isFastClick(v.getId())) return;
        Intent intent = new Intent(getContext(), PayOrderActivity.class);
        startActivity(intent);
    }

    public void onSubmitClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        onCouponSelected(null, selectedCoupon);
    }

    /**
     * The adapter is replaced even by an empty or null list, which clears it; only a non-empty
     * list updates couponManager's price, which falls back to 0 when no item is selected.
     */
    public final void refreshVipItems(List<VipItemBean> itemBeans) {
        vipAdapter.setData(itemBeans);
        vipAdapter.notifyDataSetChanged();
        if (Utils.isEmpty(itemBeans)) return;
        VipItemBean itemBean = viewModel.getSelectedItem();
        couponManager.setPrice(itemBean == null ? 0 : itemBean.getPrice());//已选vip的价格
    }

    public void updatePriceText() {
        if (!Utils.isEmpty(coupons) && viewModel.getSelectedItem() != null) {
            //过滤出满足的优惠券条件 必须优惠券list 没加载完成前不显示
            List<MyCouponBean> myCouponList = couponManager.filterCoupons(coupons, viewModel.getSelectedItem().getPrice());
            if (!Utils.isEmpty(myCouponList)) {
                // The first coupon in the filtered list becomes the one sent with the order on
                // submit.
                selectedCoupon = myCouponList.get(0);
                if (selectedCoupon != null) {
                    // For example, a price of 3000 and a coupon amount of 500 show a total of
                    // formatPrice(2500) and a discount of formatPrice(500).
                    int money = viewModel.getSelectedItem().getPrice() - selectedCoupon.getAmount();
                    binding.tvMoneyCount.setText("总价: ¥" + AppUtils.formatPrice(money));
                    binding.tvPt.setText("已优惠:-¥" + AppUtils.formatPrice(selectedCoupon.getAmount()));
                    return;
                }
            }
        }
        // Both texts are blanked and no coupon stays selected when coupons are not loaded or
        // empty, when no item is selected, or when no coupon fits the price.
        selectedCoupon = null;
        binding.tvMoneyCount.setText("");
        binding.tvPt.setText("");
    }

    @Override
    public void onClickItem(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_vip_package:
                binding.tvVipPackage.setBackgroundResource(R.drawable.bg_btn_money_left);
                binding.tvVipPackage.setTextColor(getResources().getColor(R.color.colorPrimary_main));
                binding.tvSvipPackage.setTextColor(getResources().getColor(R.color.theme_text_color));
                binding.tvSvipPackage.setBackground(null);
                showVipPrivileges();
                // Any list held for the title is shown first, then a fresh one is requested and
                // arrives through the success event.
                loadVipItems(PayTypes.VIP_TYPE);
                viewModel.loadVipList(PayTypes.VIP_TYPE);
                break;
            case R.id.tv_svip_package:
                binding.tvSvipPackage.setBackgroundResource(R.drawable.bg_btn_money_right);
                binding.tvSvipPackage.setTextColor(getResources().getColor(R.color.colorPrimary_main));
                binding.tvVipPackage.setTextColor(getResources().getColor(R.color.theme_text_color));
                binding.tvVipPackage.setBackground(null);
                showSvipPrivileges();
                loadVipItems(PayTypes.SVIP_TYPE);
                viewModel.loadVipList(PayTypes.SVIP_TYPE);
                break;
        }
    }

    public final void showSvipPrivileges() {
        binding.tvVip.setText("SVIP 特权");
        // getServiceBean must return non-null by the time a tab is clicked, since its price is
        // read here without a check.
        binding.tvOnline.setText(viewModel.formatCoinTitle("2", viewModel.getServiceBean().getSvipPrice()));
        binding.tvFluency.setText("极速音频图片");
        binding.ivFluency.setImageResource(R.mipmap.ic_flash);
        binding.tvVideo.setText("4K");
    }

    public final void showVipPrivileges() {
        binding.tvVip.setText("VIP 特权");
        binding.tvOnline.setText(viewModel.formatCoinTitle("1", viewModel.getServiceBean().getVipPrice()));
        binding.tvFluency.setText("流畅音频图片");
        binding.ivFluency.setImageResource(R.mipmap.money_fluent);
        binding.tvVideo.setText("2K");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the observe call in initData.
        viewModel.getResultLiveData2().removeObservers(this);
    }
}
