/*
 * Exposes the tabbed main screen's views: a ViewPager2 page, a bottom bar with ImageView and
 * TextView pairs for three tabs, and coupon and ivInv images. It also holds one bindable variable,
 * the OnTopClickListener that receives bottom bar taps. The view fields are final and set once in
 * the constructor. The listener can change at any time through setOnBottomClick, which a subclass
 * implements so that changing it marks the binding dirty.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import listener.OnTopClickListener;

public abstract class ActivityMainaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coupon;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivInv;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ViewPager2 page;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvMoney;

  /**
   * Bindable variable that the subclass reads when a tab is tapped; it stays null until
   * setOnBottomClick is called.
   */
  @Bindable
  protected OnTopClickListener mOnBottomClick;

  public ActivityMainaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coupon, ImageView ivConnection, ImageView ivInv, ImageView ivMe, ImageView ivMoney,
      LinearLayout llBottom, ViewPager2 page, TextView tvConnection, TextView tvMe,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coupon = coupon;
    this.ivConnection = ivConnection;
    this.ivInv = ivInv;
    this.ivMe = ivMe;
    this.ivMoney = ivMoney;
    this.llBottom = llBottom;
    this.page = page;
    this.tvConnection = tvConnection;
    this.tvMe = tvMe;
    this.tvMoney = tvMoney;
  }

  /**
   * Implementations must store the listener in mOnBottomClick, since getOnBottomClick reads that
   * field.
   */
  public abstract void setOnBottomClick(@Nullable OnTopClickListener onBottomClick);

  @Nullable
  public OnTopClickListener getOnBottomClick() {
    return mOnBottomClick;
  }
}
