/*
 * Gives direct field access to the icon, title, content and confirm views of the
 * fragment_message_dialog_layout layout. It declares no binding variables, so callers fill the
 * views themselves after calling inflate, which returns the concrete binding the library creates.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class FragmentMessageDialogLayoutBinding extends ViewDataBinding {
  public final ImageView ivIcon;
  public final TextView tvConfirm;
  public final TextView tvContent;
  public final TextView tvTitle;

  public FragmentMessageDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. Pass false when the caller adds the
   * view later.
   */
  public static FragmentMessageDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMessageDialogLayoutBinding>inflateInternal(inflater, R.layout.fragment_message_dialog_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
