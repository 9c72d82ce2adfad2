/*
 * Exposes the single message TextView of the fragment_sub_dialog layout as a final field. There
 * are no bound variables, so callers set its text directly after inflate.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class FragmentSubDialogBinding extends ViewDataBinding {
  public final TextView tvMessage;

  public FragmentSubDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  /**
   * Inflates through the data-binding library, so the result is the concrete binding for this
   * layout rather than a plain view.
   */
  public static FragmentSubDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSubDialogBinding>inflateInternal(inflater, R.layout.fragment_sub_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
