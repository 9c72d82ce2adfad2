/*
 * Holds typed references to the views of the fragment_home_wz_layout layout and the NodeInfoBean
 * shown in it, so callers reach views through fields instead of lookups. The static inflate method
 * builds the layout through the data-binding library, which returns the concrete subclass. That
 * subclass supplies the views to the constructor and implements setNodeInfo, which stores the bean
 * and schedules the node-name text update.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.NodeInfoBean;
import cn.sd.ld.ui.widget.ConnectionXZGView;
import cn.sd.ld.ui.widget.TitleBarView;

import com.prince.wz.R;

public abstract class FragmentHomeWzLayoutBinding extends ViewDataBinding {
  public final ConnectionXZGView conn;
  public final ImageView imgActivitys;
  public final ImageView ivLoadA;
  public final LinearLayout llNode;
  public final TitleBarView tlt;
  public final TextView tvNodeName;
  public final TextView tvSlogan;
  public final TextView tvTime;
  public final TextView tvWz;

  /**
   * Holds the last bean passed to setNodeInfo. Assigning this field directly sets no dirty bit, so
   * no rebind follows.
   */
  public NodeInfoBean mNodeInfo;

  public FragmentHomeWzLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConnectionXZGView conn, ImageView imgActivitys, ImageView ivLoadA, LinearLayout llNode
     , TitleBarView tlt, TextView tvNodeName, TextView tvSlogan, TextView tvTime, TextView tvWz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conn = conn;
    this.imgActivitys = imgActivitys;
    this.ivLoadA = ivLoadA;
    this.llNode = llNode;
    this.tlt = tlt;
    this.tvNodeName = tvNodeName;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
    this.tvWz = tvWz;
  }

  public abstract void setNodeInfo(NodeInfoBean nodeInfo);

  /**
   * Returns the stored bean, which stays null until setNodeInfo is called.
   */
  public NodeInfoBean getNodeInfo() {
    return mNodeInfo;
  }

  public static FragmentHomeWzLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeWzLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_wz_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
