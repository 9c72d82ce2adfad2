/*
 * Holds the nine views of view_title_bar_layout: the ivBack, ivRight and ivRightSys images, the
 * titLayout container, the back, right and title texts, and the plain vRed and vTop views. inflate
 * builds the layout with the default binding component. The fields are set once in the constructor
 * and no variables are declared, so callers change the views directly.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class ViewTitleBarLayoutBinding extends ViewDataBinding {
  public final ImageView ivBack;
  public final ImageView ivRight;
  public final ImageView ivRightSys;
  public final ConstraintLayout titLayout;
  public final TextView tvBack;
  public final TextView tvRight;
  public final TextView tvTitle;
  public final View vRed;
  public final View vTop;

  /**
   * Parameters arrive in the order the constructor assigns them; a subclass must pass the views in
   * exactly this sequence.
   */
  public ViewTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivRight, ImageView ivRightSys, ConstraintLayout titLayout
     , TextView tvBack, TextView tvRight, TextView tvTitle, View vRed, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivRightSys = ivRightSys;
    this.titLayout = titLayout;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vRed = vRed;
    this.vTop = vTop;
  }

  public static ViewTitleBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewTitleBarLayoutBinding>inflateInternal(inflater, R.layout.view_title_bar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
