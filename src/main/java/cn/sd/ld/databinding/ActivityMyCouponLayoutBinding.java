/*
 * Typed view holder for the activity_my_coupon_layout layout. It exposes the six views the layout
 * names as final fields, plus one bindable click listener, mOnTopClick. Instances come only from
 * the static inflate and bind factories, which hand the layout id to the data binding library so
 * it builds the concrete subclass. That subclass passes the views to the constructor and
 * implements setOnTopClick. getOnTopClick returns whatever was last stored, or null before any
 * set.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sd.ld.ui.widget.NoticeView;
import cn.sd.ld.ui.widget.TitleBarView;

import com.prince.wz.R;

import listener.OnTopClickListener;

public abstract class ActivityMyCouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCouponTop;

  @NonNull
  public final NoticeView notice;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TitleBarView tlt;

  @NonNull
  public final TextView tvSvipPackage;

  @NonNull
  public final TextView tvVipPackage;

  /**
   * Holds the listener that the two package text views report clicks to. Assign it through
   * setOnTopClick, because writing the field directly skips the dirty flag and property
   * notification that the subclass's setter performs.
   */
  @Bindable
  public OnTopClickListener mOnTopClick;

  public ActivityMyCouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCouponTop, NoticeView notice, RecyclerView rvCoupon, TitleBarView tlt,
      TextView tvSvipPackage, TextView tvVipPackage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCouponTop = llCouponTop;
    this.notice = notice;
    this.rvCoupon = rvCoupon;
    this.tlt = tlt;
    this.tvSvipPackage = tvSvipPackage;
    this.tvVipPackage = tvVipPackage;
  }

  public abstract void setOnTopClick(@Nullable OnTopClickListener onTopClick);

  @Nullable
  public OnTopClickListener getOnTopClick() {
    return mOnTopClick;
  }

  @NonNull
  public static ActivityMyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default binding component, so callers supply only the inflater,
    // parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is what lets the library pick and construct the concrete binding
    // class. With attachToRoot true, the inflated root is added to root.
    return ViewDataBinding.<ActivityMyCouponLayoutBinding>inflateInternal(inflater, R.layout.activity_my_coupon_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityMyCouponLayoutBinding>inflateInternal(inflater, R.layout.activity_my_coupon_layout, null, false, component);
  }

  public static ActivityMyCouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCouponLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view tree. The view must come from activity_my_coupon_layout,
    // since the result is cast to this type.
    return (ActivityMyCouponLayoutBinding)bind(component, view, R.layout.activity_my_coupon_layout);
  }
}
