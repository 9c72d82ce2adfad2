/*
 * Holds the views of a device handling screen, two AppCompatButtons and a TitleBarView, as final
 * fields assigned once by a subclass that has already located them in the layout.
 */
package cn.sd.ld.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityDeviceOutHandlerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btChange;

  @NonNull
  public final AppCompatButton btnRegis;

  @NonNull
  public final TitleBarView tlt;

  /**
   * Views must arrive in this parameter order; _localFieldCount goes straight to ViewDataBinding
   * as the number of observed fields.
   */
  public ActivityDeviceOutHandlerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btChange, AppCompatButton btnRegis, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChange = btChange;
    this.btnRegis = btnRegis;
    this.tlt = tlt;
  }
}
