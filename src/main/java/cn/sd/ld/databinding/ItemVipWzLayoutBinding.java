/*
 * Exposes the four text views of item_vip_wz_layout, the VipItemBean and click listener last given
 * to the row, and a static inflate entry point. setItem and setOnClick are abstract here; the
 * subclass stores each value into mItem or mOnClick and schedules a rebind.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.VipItemBean;

import com.prince.wz.R;

public abstract class ItemVipWzLayoutBinding extends ViewDataBinding {
  public final TextView tvDiscount;
  public final TextView tvOriginalPrice;
  public final TextView tvPrice;
  public final TextView tvTitle;

  /**
   * Writing these fields directly marks nothing dirty, so only the setters make the views refresh.
   */
  public VipItemBean mItem;
  public View.OnClickListener mOnClick;

  public ItemVipWzLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDiscount, TextView tvOriginalPrice, TextView tvPrice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(VipItemBean item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemVipWzLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemVipWzLayoutBinding>inflateInternal(inflater, R.layout.item_vip_wz_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
