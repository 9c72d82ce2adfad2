/*
 * Exposes the notice view, question list and title bar of one layout as final fields, so callers
 * reach them without findViewById; it declares no bindable variables.
 */
package cn.sd.ld.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.sd.ld.ui.widget.NoticeView;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityQuestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NoticeView notice;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TitleBarView tlt;

  /**
   * Views arrive already cast by the subclass; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  public ActivityQuestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoticeView notice, RecyclerView rvQuestion, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notice = notice;
    this.rvQuestion = rvQuestion;
    this.tlt = tlt;
  }
}
