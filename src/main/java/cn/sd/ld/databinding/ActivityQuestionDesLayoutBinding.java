/*
 * Base for the question detail layout: keeps the title bar reference and the bound QuestionBean,
 * whose setter each subclass implements to schedule a rebind of the text views.
 */
package cn.sd.ld.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.bean.QuestionBean;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityQuestionDesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView tlt;

  @Bindable
  protected QuestionBean mDB;

  public ActivityQuestionDesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlt = tlt;
  }

  /**
   * Implementations store DB, mark it dirty and request a rebind; null is allowed.
   */
  public abstract void setDB(@Nullable QuestionBean DB);

  @Nullable
  public QuestionBean getDB() {
    return mDB;
  }
}
