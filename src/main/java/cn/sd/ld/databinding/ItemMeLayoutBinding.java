/*
 * Holds the name TextView of one item_me_layout row together with the row's bound text and click
 * listener. The subclass's setters store those values and trigger a rebind. The rebind puts the
 * text in tvName and sets the listener on the row's root.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class ItemMeLayoutBinding extends ViewDataBinding {
  public final TextView tvName;

  public String mItem;
  public View.OnClickListener mOnClick;

  public ItemMeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setItem(String item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemMeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMeLayoutBinding>inflateInternal(inflater, R.layout.item_me_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
