/*
 * Declares the typed handle for a promotion row showing a user name and a time. Callers inflate it
 * and pass a PromoteItem to setItem. On the next rebind the implementation class writes its user
 * name and creation date into tvName and tvTime.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import entity.PromotionInfo.PromoteItem;

import com.prince.wz.R;

public abstract class ItemPromoteLayoutBinding extends ViewDataBinding {
  public final TextView tvName;
  public final TextView tvTime;

  /**
   * Null clears both texts.
   */
  public PromoteItem mItem;

  public ItemPromoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setItem(PromoteItem item);

  public static ItemPromoteLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPromoteLayoutBinding>inflateInternal(inflater, R.layout.item_promote_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
