/*
 * Typed holder for activity_phone_image_load_layout that exposes a NoticeView, the image
 * RecyclerView and a title bar as final fields, and declares no bindable variables. It is created
 * only through the static factories. The inflate overloads pass this layout id to the library's
 * inflateInternal, and the bind overloads wrap an existing tree. In both cases the library builds
 * the concrete subclass that supplies the three views.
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

public abstract class ActivityPhoneImageLoadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NoticeView notice;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TitleBarView tlt;

  /**
   * The concrete subclass passes views already found in the inflated tree, in the order notice,
   * rvImage, tlt.
   */
  public ActivityPhoneImageLoadLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoticeView notice, RecyclerView rvImage, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notice = notice;
    this.rvImage = rvImage;
    this.tlt = tlt;
  }

  @NonNull
  public static ActivityPhoneImageLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component on the caller's behalf.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneImageLoadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneImageLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added under root. The layout id selects the
    // binding class the library creates.
    return ViewDataBinding.<ActivityPhoneImageLoadLayoutBinding>inflateInternal(inflater, R.layout.activity_phone_image_load_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneImageLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: root is null and nothing is attached, so the caller places the returned
    // view.
    return ViewDataBinding.<ActivityPhoneImageLoadLayoutBinding>inflateInternal(inflater, R.layout.activity_phone_image_load_layout, null, false, component);
  }

  public static ActivityPhoneImageLoadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneImageLoadLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from activity_phone_image_load_layout.
    return (ActivityPhoneImageLoadLayoutBinding)bind(component, view, R.layout.activity_phone_image_load_layout);
  }
}
