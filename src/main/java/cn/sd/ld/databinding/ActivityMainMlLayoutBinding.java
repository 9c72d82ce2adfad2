/*
 * Holds the views of a main screen with a drawer: a coupon ImageView, the DrawerLayout, an
 * ImageView named ivInv and a TitleBarView. A subclass assigns each of them once in the
 * constructor.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityMainMlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coupon;

  /**
   * In ActivityMainMlLayoutBindingImpl this is the layout root itself, taken from slot 0.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivInv;

  @NonNull
  public final TitleBarView titleBar;

  public ActivityMainMlLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coupon, DrawerLayout drawerLayout, ImageView ivInv, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coupon = coupon;
    this.drawerLayout = drawerLayout;
    this.ivInv = ivInv;
    this.titleBar = titleBar;
  }
}
