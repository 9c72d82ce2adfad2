/*
 * Declares the typed handle for a coupon row with a title and an amount. Callers inflate it, then
 * hand a MyCouponBean and a click listener to the setters. On the next rebind the implementation
 * class renders the title, the "¥" amount and the row's selected state from that bean.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.MyCouponBean;

import com.prince.wz.R;

public abstract class ItemMoneyCouponLayoutBinding extends ViewDataBinding {
  public final TextView tvAmount;
  public final TextView tvTitle;

  /**
   * Null is allowed; the views then show no text and the row is not selected.
   */
  public MyCouponBean mItem;
  public View.OnClickListener mOnClick;

  public ItemMoneyCouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAmount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(MyCouponBean item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemMoneyCouponLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMoneyCouponLayoutBinding>inflateInternal(inflater, R.layout.item_money_coupon_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
