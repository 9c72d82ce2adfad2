/*
 * Holds typed references to ten views of a layout: a button, two text fields, two images, a title
 * bar and four text views. Each is set once by the constructor and is final afterwards; the Impl
 * subclass supplies them from mapBindings in the same order as the parameters.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityChangeAccountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivEg;

  @NonNull
  public final ImageView ivIcc;

  @NonNull
  public final TitleBarView tlt;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYinsi;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0 because it observes no
   * fields.
   */
  public ActivityChangeAccountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogin, EditText etEmail, EditText etPassword, ImageView ivEg,
      ImageView ivIcc, TitleBarView tlt, TextView tvAppName, TextView tvFindPwd, TextView tvXieyi,
      TextView tvYinsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivEg = ivEg;
    this.ivIcc = ivIcc;
    this.tlt = tlt;
    this.tvAppName = tvAppName;
    this.tvFindPwd = tvFindPwd;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
  }
}
