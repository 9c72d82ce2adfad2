/*
 * Exposes the views of the fragment_money_layout resource as public final fields, plus one
 * bindable variable that holds an OnTopClickListener. The static inflate and bind methods all end
 * in ViewDataBinding, which inflates or wraps the layout and builds the concrete subclass; that
 * subclass fills these fields through the constructor. The subclass implements setOnTopClick so
 * that storing the listener also schedules a rebind, while getOnTopClick only reads the stored
 * field. Overloads without a component argument pass DataBindingUtil's default component.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sd.ld.ui.widget.TitleBarView;

import com.prince.wz.R;

import listener.OnTopClickListener;

public abstract class FragmentMoneyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final ImageView ivFluency;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llFluent;

  @NonNull
  public final LinearLayout llMoneyTop;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llP;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TitleBarView tlt;

  @NonNull
  public final TextView tvCheckVip;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFluency;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyCount;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPt;

  @NonNull
  public final TextView tvRuleOne;

  @NonNull
  public final TextView tvRuleThree;

  @NonNull
  public final TextView tvRuleTwo;

  @NonNull
  public final TextView tvSvipPackage;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipPackage;

  /**
   * The subclass reads this each time a package text view is clicked. It is null until a listener
   * is set, and assigning it directly skips the dirty flag and rebind that setOnTopClick performs.
   */
  public OnTopClickListener mOnTopClick;

  /**
   * The subclass passes views from its bindings array in this parameter order. Many parameters
   * share a type, so swapping two of them still compiles but puts the wrong view in a field.
   */
  public FragmentMoneyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSub, ImageView ivFluency, LinearLayout llAll, LinearLayout llFluent,
      LinearLayout llMoneyTop, LinearLayout llNum, LinearLayout llP, LinearLayout llVip,
      RecyclerView rvItem, TitleBarView tlt, TextView tvCheckVip, TextView tvDes,
      TextView tvFluency, TextView tvMoney, TextView tvMoneyCount, TextView tvOnline, TextView tvPt,
      TextView tvRuleOne, TextView tvRuleThree, TextView tvRuleTwo, TextView tvSvipPackage,
      TextView tvVideo, TextView tvVip, TextView tvVipPackage) {
    // The count is the number of observable fields the base class tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.ivFluency = ivFluency;
    this.llAll = llAll;
    this.llFluent = llFluent;
    this.llMoneyTop = llMoneyTop;
    this.llNum = llNum;
    this.llP = llP;
    this.llVip = llVip;
    this.rvItem = rvItem;
    this.tlt = tlt;
    this.tvCheckVip = tvCheckVip;
    this.tvDes = tvDes;
    this.tvFluency = tvFluency;
    this.tvMoney = tvMoney;
    this.tvMoneyCount = tvMoneyCount;
    this.tvOnline = tvOnline;
    this.tvPt = tvPt;
    this.tvRuleOne = tvRuleOne;
    this.tvRuleThree = tvRuleThree;
    this.tvRuleTwo = tvRuleTwo;
    this.tvSvipPackage = tvSvipPackage;
    this.tvVideo = tvVideo;
    this.tvVip = tvVip;
    this.tvVipPackage = tvVipPackage;
  }

  /**
   * Implementations store the listener and request a rebind. Null is allowed and makes clicks on
   * the package views do nothing.
   */
  public abstract void setOnTopClick(@Nullable OnTopClickListener onTopClick);

  @Nullable
  public OnTopClickListener getOnTopClick() {
    return mOnTopClick;
  }

  @NonNull
  public static FragmentMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_money_layout into root, attaching it only when attachToRoot is
    // true, and returns the binding made for it.
    return ViewDataBinding.<FragmentMoneyLayoutBinding>inflateInternal(inflater, R.layout.fragment_money_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMoneyLayoutBinding>inflateInternal(inflater, R.layout.fragment_money_layout, null, false, component);
  }

  public static FragmentMoneyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoneyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast, so the view must have been inflated from fragment_money_layout
    // for the result to be of this type.
    return (FragmentMoneyLayoutBinding)bind(component, view, R.layout.fragment_money_layout);
  }
}
