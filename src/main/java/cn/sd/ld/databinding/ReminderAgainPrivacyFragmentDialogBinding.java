/*
 * Holds the title, content, no and yes text views of reminder_again_privacy_fragment_dialog and
 * inflates that layout with the default binding component. No variables are declared, so callers
 * fill the texts and click listeners directly.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class ReminderAgainPrivacyFragmentDialogBinding extends ViewDataBinding {
  public final TextView tvContent;
  public final TextView tvNo;
  public final TextView tvTitle;
  public final TextView tvYes;

  public ReminderAgainPrivacyFragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvNo, TextView tvTitle, TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  /**
   * With attachToRoot false the root only supplies layout params; with true the inflated tree is
   * added to it.
   */
  public static ReminderAgainPrivacyFragmentDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ReminderAgainPrivacyFragmentDialogBinding>inflateInternal(inflater, R.layout.reminder_again_privacy_fragment_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
