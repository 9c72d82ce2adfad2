/*
 * Declares the typed handle for a node row showing a node name. Callers inflate it, then pass a
 * NodeInfoBean and a click listener through the setters. On the next rebind the implementation
 * class renders the bean's name and selected state.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.NodeInfoBean;

import com.prince.wz.R;

public abstract class ItemNodesLayoutBinding extends ViewDataBinding {
  public final TextView tvName;

  /**
   * A null item blanks the name and leaves the row unselected.
   */
  public NodeInfoBean mItem;
  public View.OnClickListener mOnClick;

  public ItemNodesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setItem(NodeInfoBean item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemNodesLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNodesLayoutBinding>inflateInternal(inflater, R.layout.item_nodes_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
