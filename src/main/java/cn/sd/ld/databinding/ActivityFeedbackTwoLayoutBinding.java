package cn.sd.ld.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityFeedbackTwoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TitleBarView tlt;

  public ActivityFeedbackTwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSub, EditText etContent, RecyclerView rvImage, RecyclerView rvType,
      TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.etContent = etContent;
    this.rvImage = rvImage;
    this.rvType = rvType;
    this.tlt = tlt;
  }
}
