/*
 * Declares the typed handle for an order row with title, status, price, order number, time and a
 * copy control. Callers inflate it, then give an OrderBean and a click listener to the setters.
 * The implementation class fills the five text views from the bean and attaches the listener to
 * tvCopy only.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.OrderBean;

import com.prince.wz.R;

public abstract class ItemPayOrderLayoutBinding extends ViewDataBinding {
  /**
   * This is the only view that receives mOnClick; the row itself gets no click listener.
   */
  public final TextView tvCopy;
  public final TextView tvOrderNo;
  public final TextView tvPrice;
  public final TextView tvStatus;
  public final TextView tvTime;
  public final TextView tvTitle;

  public OrderBean mItem;
  public View.OnClickListener mOnClick;

  public ItemPayOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCopy, TextView tvOrderNo, TextView tvPrice, TextView tvStatus, TextView tvTime
     , TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopy = tvCopy;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(OrderBean item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemPayOrderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPayOrderLayoutBinding>inflateInternal(inflater, R.layout.item_pay_order_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
