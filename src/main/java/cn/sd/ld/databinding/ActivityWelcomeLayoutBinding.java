/*
 * Exposes the welcome layout's start image as a final field; nothing in it is data-bound, so
 * callers set the image and its click handling themselves.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelcomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStart;

  public ActivityWelcomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStart = ivStart;
  }
}
