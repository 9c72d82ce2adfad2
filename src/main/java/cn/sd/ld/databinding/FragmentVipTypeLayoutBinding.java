/*
 * Exposes the change and open buttons, the NoticeView and the VIP RecyclerView of
 * fragment_vip_type_layout as final fields. There are no bound variables, so callers set all
 * content and click handling on these views themselves.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sd.ld.ui.widget.NoticeView;

import com.prince.wz.R;

public abstract class FragmentVipTypeLayoutBinding extends ViewDataBinding {
  public final TextView btnChange;
  public final TextView btnOpen;
  public final NoticeView notice;
  public final RecyclerView rvVip;

  public FragmentVipTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnChange, TextView btnOpen, NoticeView notice, RecyclerView rvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.btnOpen = btnOpen;
    this.notice = notice;
    this.rvVip = rvVip;
  }

  /**
   * Passing attachToRoot false with a parent root keeps the parent's layout params without adding
   * the view to the parent.
   */
  public static FragmentVipTypeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVipTypeLayoutBinding>inflateInternal(inflater, R.layout.fragment_vip_type_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
