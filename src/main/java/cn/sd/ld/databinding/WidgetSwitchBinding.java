/*
 * View binding for a layout whose root is itself the LinearLayout exposed as layoutSwitch, so
 * getRoot() and layoutSwitch return the same view. Both inflate overloads build the view tree,
 * optionally attach it to a parent, and hand the root to bind.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prince.wz.R;

public final class WidgetSwitchBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSwitch;

  private WidgetSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSwitch) {
    this.rootView = rootView;
    this.layoutSwitch = layoutSwitch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSwitchBinding bind(@NonNull View rootView) {
    // Fails fast with the argument's name; otherwise the cast below would let a binding around
    // null be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout layoutSwitch = (LinearLayout)rootView;

    return new WidgetSwitchBinding((LinearLayout) rootView, layoutSwitch);
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind always receives the layout's own root rather than
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
