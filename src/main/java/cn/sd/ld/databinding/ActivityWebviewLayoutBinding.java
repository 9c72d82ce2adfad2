/*
 * Exposes the title bar and WebView of one layout as final fields, with no bindable variables; the
 * subclass passes both in already cast.
 */
package cn.sd.ld.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;

public abstract class ActivityWebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView tlt;

  @NonNull
  public final WebView wbView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityWebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView tlt, WebView wbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlt = tlt;
    this.wbView = wbView;
  }
}
