/*
 * Typed holder for activity_nodes_layout that exposes its ViewPager2 and title bar and declares no
 * bindable variables. The static inflate and bind factories route through the data binding library
 * with this layout id. The library then constructs the concrete subclass, which passes the two
 * views in.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.sd.ld.ui.widget.TitleBar2View;

import com.prince.wz.R;

public abstract class ActivityNodesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pageNodes;

  @NonNull
  public final TitleBar2View tlt;

  /**
   * Called by the concrete subclass with the pager and title bar already located in the inflated
   * tree. The fields never change afterwards.
   */
  public ActivityNodesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pageNodes, TitleBar2View tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageNodes = pageNodes;
    this.tlt = tlt;
  }

  @NonNull
  public static ActivityNodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers only supply the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id is what ties the result to this type. With attachToRoot true, the
    // inflated root is added to root.
    return ViewDataBinding.<ActivityNodesLayoutBinding>inflateInternal(inflater, R.layout.activity_nodes_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller is responsible for placing the returned root view.
    return ViewDataBinding.<ActivityNodesLayoutBinding>inflateInternal(inflater, R.layout.activity_nodes_layout, null, false, component);
  }

  public static ActivityNodesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNodesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type assumes the view tree was inflated from activity_nodes_layout.
    return (ActivityNodesLayoutBinding)bind(component, view, R.layout.activity_nodes_layout);
  }
}
