/*
 * Holds an order list screen's views as final fields: a NoticeView, a RecyclerView for orders and
 * a TitleBarView. A subclass that has located them in the inflated layout sets each one once.
 */
package cn.sd.ld.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.sd.ld.ui.widget.NoticeView;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityMeOrderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NoticeView notice;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TitleBarView tlt;

  /**
   * Views must be passed as notice, rvOrder, tlt.
   */
  public ActivityMeOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoticeView notice, RecyclerView rvOrder, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notice = notice;
    this.rvOrder = rvOrder;
    this.tlt = tlt;
  }
}
