/*
 * Typed access to the views of the fragment_my_wz_layout resource plus two nullable Boolean
 * variables, isMassage and hasSignin. The static factories inflate that layout or wrap an existing
 * root, and each ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_my_wz_layout. FragmentMyWzLayoutBindingImpl fills the view fields through the
 * constructor. Both setters are abstract: the subclass stores the value, marks it dirty and
 * schedules a rebind, and the getters read back the fields it writes.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sd.ld.ui.widget.TitleBarView;

import com.prince.wz.R;

public abstract class FragmentMyWzLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnRes;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivTo;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivTwoA;

  @NonNull
  public final LinearLayout llQd;

  @NonNull
  public final LinearLayout llSvip;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final ConstraintLayout meMain;

  @NonNull
  public final RecyclerView rvMe;

  @NonNull
  public final Switch swAll;

  @NonNull
  public final TitleBarView tltBar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameA;

  @NonNull
  public final TextView tvSvipGet;

  @NonNull
  public final TextView tvSvipPackage;

  @NonNull
  public final TextView tvSvipTime;

  @NonNull
  public final TextView tvVipGet;

  @NonNull
  public final TextView tvVipPackage;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Backing value for isMassage; null counts as false when visibility is computed. Writing the
   * field directly bypasses the dirty bit set by setIsMassage, so no rebind follows and the view
   * is not updated.
   */
  public Boolean mIsMassage;

  /**
   * Backing value for hasSignin, with the same null handling and the same limit on direct writes
   * as mIsMassage.
   */
  public Boolean mHasSignin;

  /**
   * Stores the 25 views in the order the subclass passes them. The argument order must match this
   * parameter list exactly, since many parameters share a type and a swapped pair would still
   * compile.
   */
  public FragmentMyWzLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChange, TextView btnRes, ConstraintLayout clOne, ConstraintLayout clTwo,
      ImageView ivCopy, AppCompatImageView ivLogo, AppCompatImageView ivTo, ImageView ivTwo,
      ImageView ivTwoA, LinearLayout llQd, LinearLayout llSvip, LinearLayout llVip,
      ConstraintLayout meMain, RecyclerView rvMe, Switch swAll, TitleBarView tltBar, TextView tvId,
      TextView tvName, TextView tvNameA, TextView tvSvipGet, TextView tvSvipPackage,
      TextView tvSvipTime, TextView tvVipGet, TextView tvVipPackage, TextView tvVipTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.btnRes = btnRes;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.ivCopy = ivCopy;
    this.ivLogo = ivLogo;
    this.ivTo = ivTo;
    this.ivTwo = ivTwo;
    this.ivTwoA = ivTwoA;
    this.llQd = llQd;
    this.llSvip = llSvip;
    this.llVip = llVip;
    this.meMain = meMain;
    this.rvMe = rvMe;
    this.swAll = swAll;
    this.tltBar = tltBar;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNameA = tvNameA;
    this.tvSvipGet = tvSvipGet;
    this.tvSvipPackage = tvSvipPackage;
    this.tvSvipTime = tvSvipTime;
    this.tvVipGet = tvVipGet;
    this.tvVipPackage = tvVipPackage;
    this.tvVipTime = tvVipTime;
  }

  /**
   * Implemented by the subclass, which records the change as dirty bit 0x1 and notifies with id 6.
   */
  public abstract void setIsMassage(@Nullable Boolean isMassage);

  @Nullable
  public Boolean getIsMassage() {
    return mIsMassage;
  }

  /**
   * Implemented by the subclass, which records the change as dirty bit 0x2 and notifies with id 5.
   */
  public abstract void setHasSignin(@Nullable Boolean hasSignin);

  @Nullable
  public Boolean getHasSignin() {
    return mHasSignin;
  }

  /**
   * Inflates fragment_my_wz_layout with DataBindingUtil's default component. With attachToRoot
   * false the root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMyWzLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWzLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyWzLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_wz_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static FragmentMyWzLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWzLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyWzLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_wz_layout, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of fragment_my_wz_layout because the
   * lookup uses that layout id.
   */
  @NonNull
  public static FragmentMyWzLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWzLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyWzLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_wz_layout);
  }
}
