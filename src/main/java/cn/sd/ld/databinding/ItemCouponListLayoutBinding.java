/*
 * Holds the amount, get and title TextViews of one coupon list row, along with the two values
 * bound to it: a CouponBean and a click listener. The subclass's setItem and setOnClick store
 * these values and schedule a rebind. That rebind fills the texts and attaches the listener to
 * tvGet.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.CouponBean;

import com.prince.wz.R;

public abstract class ItemCouponListLayoutBinding extends ViewDataBinding {
  public final TextView tvAmount;
  public final TextView tvGet;
  public final TextView tvTitle;

  /**
   * Set through setItem. Writing this field directly triggers no rebind.
   */
  public CouponBean mItem;
  public View.OnClickListener mOnClick;

  public ItemCouponListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAmount, TextView tvGet, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvGet = tvGet;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(CouponBean item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemCouponListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCouponListLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
