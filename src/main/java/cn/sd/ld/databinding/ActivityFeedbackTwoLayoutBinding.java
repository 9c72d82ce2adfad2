/*
 * Exposes the feedback form's views as final fields: a submit button, a content EditText, a
 * TitleBarView and an image TextView. A subclass that has already found these views in the
 * inflated layout sets each of them once.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityFeedbackTwoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TitleBarView tlt;

  @NonNull
  public final TextView tvImage;

  /**
   * Parameters follow the fields' alphabetical order, which the subclass's slot casts mirror.
   */
  public ActivityFeedbackTwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSub, EditText etContent, TitleBarView tlt, TextView tvImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.etContent = etContent;
    this.tlt = tlt;
    this.tvImage = tvImage;
  }
}
