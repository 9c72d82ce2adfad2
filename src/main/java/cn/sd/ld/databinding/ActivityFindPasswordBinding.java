/*
 * Holds the password recovery screen's views as final fields: a submit button, EditTexts for a
 * code and an email, and a TitleBarView. A subclass passes them in after finding them in the
 * layout.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityFindPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TitleBarView tlt;

  /**
   * Views must arrive as btnSub, etCode, etEmail, tlt.
   */
  public ActivityFindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSub, EditText etCode, EditText etEmail, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.tlt = tlt;
  }
}
