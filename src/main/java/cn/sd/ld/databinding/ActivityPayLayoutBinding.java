/*
 * Typed holder for activity_pay_layout that exposes a single FrameLayout named frame and declares
 * no bindable variables. The static inflate overloads all end in the library's inflateInternal
 * with this layout id, and the bind overloads wrap an existing view tree. In both cases the
 * library constructs the concrete subclass that passes the frame in.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class ActivityPayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  /**
   * Receives the frame from the concrete subclass after the library has located it in the inflated
   * tree.
   */
  public ActivityPayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }

  @NonNull
  public static ActivityPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. The layout id decides which
    // binding class is built.
    return ViewDataBinding.<ActivityPayLayoutBinding>inflateInternal(inflater, R.layout.activity_pay_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root.
    return ViewDataBinding.<ActivityPayLayoutBinding>inflateInternal(inflater, R.layout.activity_pay_layout, null, false, component);
  }

  public static ActivityPayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type, so the view must come from activity_pay_layout.
    return (ActivityPayLayoutBinding)bind(component, view, R.layout.activity_pay_layout);
  }
}
