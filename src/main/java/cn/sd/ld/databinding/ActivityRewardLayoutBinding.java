/*
 * Base for the reward layout: holds the notice view, the rlBuy container, a RecyclerView and the
 * TitleBar2View, plus the bound PromotionInfo. The subclass supplies the cast views through the
 * constructor and implements setBean so that a new bean triggers a rebind of the texts.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.sd.ld.ui.widget.NoticeView;
import cn.sd.ld.ui.widget.TitleBar2View;
import entity.PromotionInfo;

public abstract class ActivityRewardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NoticeView notice;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TitleBar2View tlt;

  @Bindable
  protected PromotionInfo mBean;

  public ActivityRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoticeView notice, RelativeLayout rlBuy, RecyclerView rvView, TitleBar2View tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notice = notice;
    this.rlBuy = rlBuy;
    this.rvView = rvView;
    this.tlt = tlt;
  }

  /**
   * Null is accepted; the implementation then binds count 0 and a null reward.
   */
  public abstract void setBean(@Nullable PromotionInfo bean);

  @Nullable
  public PromotionInfo getBean() {
    return mBean;
  }
}
