/*
 * Exposes the coupon list RecyclerView, the cancel text and the title text of
 * fragment_money_coupon_dialog_layout as final fields. It carries no bound data, so callers set
 * any adapter or text directly on these views after inflate.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prince.wz.R;

public abstract class FragmentMoneyCouponDialogLayoutBinding extends ViewDataBinding {
  public final RecyclerView rvCoupon;
  public final TextView tvCancel;
  public final TextView tvTitle;

  public FragmentMoneyCouponDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCoupon, TextView tvCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCoupon = rvCoupon;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default binding component. The returned object is the concrete binding for this
   * layout.
   */
  public static FragmentMoneyCouponDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMoneyCouponDialogLayoutBinding>inflateInternal(inflater, R.layout.fragment_money_coupon_dialog_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
