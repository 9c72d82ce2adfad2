/*
 * Exposes the submit button, the repair-number text field and the title bar of one layout as final
 * fields; there are no bindable variables, so callers drive these views directly.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityRepairToolsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final EditText etRepairNumber;

  @NonNull
  public final TitleBarView tlt;

  /**
   * The subclass supplies the three views already cast from the bindings array.
   */
  public ActivityRepairToolsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSub, EditText etRepairNumber, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.etRepairNumber = etRepairNumber;
    this.tlt = tlt;
  }
}
