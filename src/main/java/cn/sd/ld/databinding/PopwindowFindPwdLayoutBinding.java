/*
 * Holds the three text views of popwindow_find_pwd_layout and inflates it with the default binding
 * component. It declares no variables, so callers set text and listeners on tvCancel, tvEmail and
 * tvFindPwd themselves.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class PopwindowFindPwdLayoutBinding extends ViewDataBinding {
  public final TextView tvCancel;
  public final TextView tvEmail;
  public final TextView tvFindPwd;

  public PopwindowFindPwdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvEmail, TextView tvFindPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvEmail = tvEmail;
    this.tvFindPwd = tvFindPwd;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the caller adds the returned
   * root view.
   */
  public static PopwindowFindPwdLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopwindowFindPwdLayoutBinding>inflateInternal(inflater, R.layout.popwindow_find_pwd_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
