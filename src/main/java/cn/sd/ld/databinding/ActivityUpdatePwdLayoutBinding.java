/*
 * Base for the change-password layout: exposes the confirm button, three password fields with
 * their icons, and the title bar, and holds a nullable hasPassword flag. The subclass implements
 * setHasPassword so that changing the flag rebinds the visibility of the old-password row; all
 * other views are left to the caller.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityUpdatePwdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDetermine;

  @NonNull
  public final EditText etAgainPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOld;

  @NonNull
  public final ImageView ivEgAgainPassword;

  @NonNull
  public final ImageView ivEgNewPassword;

  @NonNull
  public final ImageView ivEgObl;

  @NonNull
  public final TitleBarView tlt;

  /**
   * Boxed so it can be null before it is set; the implementation treats null like false.
   */
  @Bindable
  protected Boolean mHasPassword;

  public ActivityUpdatePwdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDetermine, EditText etAgainPassword, EditText etNewPassword,
      EditText etOld, ImageView ivEgAgainPassword, ImageView ivEgNewPassword, ImageView ivEgObl,
      TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetermine = btnDetermine;
    this.etAgainPassword = etAgainPassword;
    this.etNewPassword = etNewPassword;
    this.etOld = etOld;
    this.ivEgAgainPassword = ivEgAgainPassword;
    this.ivEgNewPassword = ivEgNewPassword;
    this.ivEgObl = ivEgObl;
    this.tlt = tlt;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setHasPassword(@Nullable Boolean hasPassword);

  @Nullable
  public Boolean getHasPassword() {
    return mHasPassword;
  }
}
