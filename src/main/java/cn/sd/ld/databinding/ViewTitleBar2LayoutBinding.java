/*
 * Holds the back image and the left and right text views of view_title_bar2_layout, and inflates
 * that layout with the default binding component; nothing is data-bound, so callers set text and
 * listeners on these views directly.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class ViewTitleBar2LayoutBinding extends ViewDataBinding {
  public final ImageView ivBack;
  public final TextView tvLeft;
  public final TextView tvRight;

  public ViewTitleBar2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
   * params.
   */
  public static ViewTitleBar2LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewTitleBar2LayoutBinding>inflateInternal(inflater, R.layout.view_title_bar2_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
