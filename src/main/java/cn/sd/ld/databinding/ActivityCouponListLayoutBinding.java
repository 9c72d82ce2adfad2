/*
 * Holds the two views of a coupon list screen, a RecyclerView and a TitleBarView, as final public
 * fields that are set once in the constructor from views a subclass has already found in the
 * inflated layout.
 */
package cn.sd.ld.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityCouponListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TitleBarView tlt;

  public ActivityCouponListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCoupon, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCoupon = rvCoupon;
    this.tlt = tlt;
  }
}
