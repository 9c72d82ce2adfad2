/*
 * Base for the home fragment layout: exposes the connection widget, activity image, node row,
 * title bar and two text views, and holds the NodeInfoBean whose name the subclass shows in
 * tvNodeName. The static inflate builds fragment_home_layout with the default component.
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

public abstract class FragmentHomeLayoutBinding extends ViewDataBinding {
  public final ConnectionXZGView conn;
  public final ImageView imgActivitys;
  public final LinearLayout llNode;
  public final TitleBarView tlt;
  public final TextView tvNodeName;
  public final TextView tvWz;

  public NodeInfoBean mNodeInfo;

  public FragmentHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConnectionXZGView conn, ImageView imgActivitys, LinearLayout llNode, TitleBarView tlt
     , TextView tvNodeName, TextView tvWz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conn = conn;
    this.imgActivitys = imgActivitys;
    this.llNode = llNode;
    this.tlt = tlt;
    this.tvNodeName = tvNodeName;
    this.tvWz = tvWz;
  }

  public abstract void setNodeInfo(NodeInfoBean nodeInfo);

  public NodeInfoBean getNodeInfo() {
    return mNodeInfo;
  }

  /**
   * root is the parent used for layout params and, when attachToRoot is true, the view the
   * inflated layout is added to.
   */
  public static FragmentHomeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
