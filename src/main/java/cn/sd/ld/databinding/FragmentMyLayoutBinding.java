/*
 * Typed access to the views of the fragment_my_layout resource together with one nullable Boolean
 * variable, hasSignin. The static factories either inflate that layout or wrap an already inflated
 * root, and each of them ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_my_layout. FragmentMyLayoutBindingImpl supplies the view references through
 * the constructor. Because setHasSignin is abstract, marking the variable dirty and scheduling a
 * rebind happen in that subclass, while getHasSignin just returns the field the subclass writes.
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

public abstract class FragmentMyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChange;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageView ivTwo;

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
   * Backing value for hasSignin. Null is allowed and is treated as false when visibility is
   * computed. Assigning it directly skips the dirty bit and the rebind that setHasSignin performs,
   * so the views only follow it on a later pass that has the hasSignin bit or the full-refresh bit
   * set.
   */
  public Boolean mHasSignin;

  /**
   * Stores the views the subclass has already pulled from its bindings array. _localFieldCount
   * goes to ViewDataBinding, and the subclass passes 0 because it observes no fields.
   */
  public FragmentMyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChange, ConstraintLayout clOne, ImageView ivCopy, AppCompatImageView ivLogo,
      ImageView ivTwo, LinearLayout llQd, LinearLayout llSvip, LinearLayout llVip,
      ConstraintLayout meMain, RecyclerView rvMe, Switch swAll, TitleBarView tltBar, TextView tvId,
      TextView tvName, TextView tvSvipGet, TextView tvSvipPackage, TextView tvSvipTime,
      TextView tvVipGet, TextView tvVipPackage, TextView tvVipTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.clOne = clOne;
    this.ivCopy = ivCopy;
    this.ivLogo = ivLogo;
    this.ivTwo = ivTwo;
    this.llQd = llQd;
    this.llSvip = llSvip;
    this.llVip = llVip;
    this.meMain = meMain;
    this.rvMe = rvMe;
    this.swAll = swAll;
    this.tltBar = tltBar;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvSvipGet = tvSvipGet;
    this.tvSvipPackage = tvSvipPackage;
    this.tvSvipTime = tvSvipTime;
    this.tvVipGet = tvVipGet;
    this.tvVipPackage = tvVipPackage;
    this.tvVipTime = tvVipTime;
  }

  public abstract void setHasSignin(@Nullable Boolean hasSignin);

  @Nullable
  public Boolean getHasSignin() {
    return mHasSignin;
  }

  /**
   * Uses DataBindingUtil's default binding component. root and attachToRoot follow the
   * LayoutInflater rules, so with attachToRoot false the root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_layout, null, false, component);
  }

  /**
   * The view must be the root of fragment_my_layout, since the binding is looked up by that layout
   * id in the overload below.
   */
  @NonNull
  public static FragmentMyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_layout);
  }
}
