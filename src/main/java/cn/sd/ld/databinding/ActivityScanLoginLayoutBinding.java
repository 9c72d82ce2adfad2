/*
 * Exposes the scan-login layout's confirm button, device image and container, title bar, cancel
 * text and name text as final fields. Nothing is bound from data, so callers fill and wire these
 * views themselves. The subclass passes them in already cast, in the constructor's parameter
 * order.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityScanLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TitleBarView tlt;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  /**
   * The parameters match slots 1 to 6 of the subclass's bindings array, in that order.
   */
  public ActivityScanLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnYes, ImageView ivDevice, RelativeLayout rlDevice, TitleBarView tlt,
      TextView tvCancel, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.ivDevice = ivDevice;
    this.rlDevice = rlDevice;
    this.tlt = tlt;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
  }
}
