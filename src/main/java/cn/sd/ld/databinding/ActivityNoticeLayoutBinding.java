/*
 * Typed holder for activity_notice_layout that exposes its NoticeView, RecyclerView and title bar
 * as final fields, with no bindable variables. Callers obtain it only through the static inflate
 * and bind factories. These pass the layout id to the data binding library, which builds the
 * concrete subclass that supplies the three views.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sd.ld.ui.widget.NoticeView;
import cn.sd.ld.ui.widget.TitleBarView;

import com.prince.wz.R;

public abstract class ActivityNoticeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NoticeView notice;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final TitleBarView tlt;

  /**
   * Called by the concrete subclass with views already located in the inflated tree. The fields
   * never change afterwards.
   */
  public ActivityNoticeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoticeView notice, RecyclerView rvNotice, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notice = notice;
    this.rvNotice = rvNotice;
    this.tlt = tlt;
  }

  @NonNull
  public static ActivityNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class the library creates. With attachToRoot
    // true, the root view is added to root.
    return ViewDataBinding.<ActivityNoticeLayoutBinding>inflateInternal(inflater, R.layout.activity_notice_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to add the root view to a parent.
    return ViewDataBinding.<ActivityNoticeLayoutBinding>inflateInternal(inflater, R.layout.activity_notice_layout, null, false, component);
  }

  public static ActivityNoticeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was inflated from activity_notice_layout, since the result is cast to this
    // type.
    return (ActivityNoticeLayoutBinding)bind(component, view, R.layout.activity_notice_layout);
  }
}
