/*
 * Shows the coupons the chosen price qualifies for in a bottom sheet and reports the pick to one
 * listener. The caller sets the price and the full coupon list. The list is filtered whenever it
 * reaches the adapter: in setCoupons once the view exists, or in initView before that. A tap on a
 * row or on cancel always dismisses the dialog first, then calls the listener with the coupon, or
 * null for cancel.
 */
package money;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.BindingListAdapter;
import adapter.DividerItemDecoration;
import app.base.AppViewModel;
import app.base.BaseDialogFragment;
import cn.sd.ld.databinding.FragmentMoneyCouponDialogLayoutBinding;
import cn.sd.ld.databinding.ItemMoneyCouponLayoutBinding;
import cn.sd.ld.ui.bean.MyCouponBean;

import com.prince.wz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the coupons usable at the selected plan's price; picking one (or "no
 * coupon", null) closes it and hands the choice to the select listener.
 */
public class CouponManager extends BaseDialogFragment<FragmentMoneyCouponDialogLayoutBinding, AppViewModel> {
    /**
     * The unfiltered list as last given; filtering happens only when it is handed to the adapter.
     */
    public List<MyCouponBean> coupons = new ArrayList<>();
    public BindingListAdapter<MyCouponBean> adapter;
    public OnSelectListener listener;
    /**
     * Read only when the list is filtered, so setPrice takes effect only if it comes before
     * setCoupons or before the view is built.
     */
    public int price;

    public static CouponManager newInstance() {
        return new CouponManager();
    }

    /**
     * The coupons whose minimum price the given price reaches, the largest first.
     */
    public List<MyCouponBean> filterCoupons(List<MyCouponBean> list, int price) {
        List<MyCouponBean> usable = new ArrayList<>();
        for (MyCouponBean coupon : list) {
            // Null entries are skipped, and a coupon whose minimum equals the price still
            // qualifies.
            if (coupon != null && price >= coupon.getMinPrice()) {
                usable.add(coupon);
            }
        }
        // Sorts by amount, largest first. At price 30, coupons (min 20, amount 5), (min 50, amount
        // 10) and (min 0, amount 8) give amounts [8, 5].
        usable.sort((a, b) -> b.getAmount() - a.getAmount());
        return usable;
    }

    public void setCoupons(List<MyCouponBean> coupons) {
        this.coupons = coupons;
        // Before initView the adapter does not exist yet, so the list is only stored here and
        // filtered there.
        if (adapter != null) {
            adapter.setData(filterCoupons(coupons, price));
        }
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money_coupon_dialog_layout;
    }

    @Override
    public void initView() {
        adapter = new BindingListAdapter<>(ItemMoneyCouponLayoutBinding.class, this::onCouponClick);
        adapter.setShowEmptyView(true);
        binding.rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvCoupon.addItemDecoration(new DividerItemDecoration());
        binding.rvCoupon.setAdapter(adapter);
        adapter.setData(filterCoupons(coupons, price));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Cancel takes the same path as a row tap, with no coupon and position -1.
        binding.tvCancel.setOnClickListener(v -> onCouponClick(v, null, -1));
    }

    private void onCouponClick(View v, MyCouponBean coupon, int position) {
        // Dismissed on every pick, before the listener is told.
        dismiss();
        if (listener != null) {
            listener.onSelect(v, coupon);
        }
    }

    public interface OnSelectListener {
        void onSelect(View v, MyCouponBean coupon);
    }
}
