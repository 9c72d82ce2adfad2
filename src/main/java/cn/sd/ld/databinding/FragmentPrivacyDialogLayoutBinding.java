/*
 * Typed, non-null references to eight views of the fragment_privacy_dialog_layout resource, with
 * static factories that inflate that layout or wrap an existing root. It declares no variables, so
 * after construction it only exposes views. Each factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_privacy_dialog_layout and casts the result to
 * this type.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class FragmentPrivacyDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final View vLine;

  /**
   * Called by a concrete subclass with the views it has located. vLine is a plain View; the others
   * are text or image views.
   */
  public FragmentPrivacyDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGift, TextView tvContent, TextView tvNo, TextView tvThree,
      TextView tvTitle, TextView tvTwo, TextView tvYes, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.tvYes = tvYes;
    this.vLine = vLine;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false the root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentPrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyDialogLayoutBinding>inflateInternal(inflater, R.layout.fragment_privacy_dialog_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentPrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyDialogLayoutBinding>inflateInternal(inflater, R.layout.fragment_privacy_dialog_layout, null, false, component);
  }

  /**
   * Wraps an inflated view that must be the root of fragment_privacy_dialog_layout, since the
   * binding is looked up by that layout id.
   */
  @NonNull
  public static FragmentPrivacyDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPrivacyDialogLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_privacy_dialog_layout);
  }
}
