/*
 * Declares the typed handle for a notice row with title, content and time. Callers inflate it and
 * pass a NoticeBean to setItem, and on the next rebind the implementation class writes the bean's
 * three strings into those views. Rows of this kind take no click listener.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.NoticeBean;

import com.prince.wz.R;

public abstract class ItemNoticeLayoutBinding extends ViewDataBinding {
  public final TextView tvContent;
  public final TextView tvTime;
  public final TextView tvTitle;

  /**
   * Null is allowed and clears all three texts.
   */
  public NoticeBean mItem;

  public ItemNoticeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(NoticeBean item);

  public static ItemNoticeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNoticeLayoutBinding>inflateInternal(inflater, R.layout.item_notice_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
