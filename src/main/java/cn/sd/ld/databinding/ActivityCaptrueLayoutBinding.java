/*
 * Holds typed references to the layout's barcode scanner view and title bar, each set once by the
 * constructor and final afterwards.
 */
package cn.sd.ld.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import cn.sd.ld.ui.widget.TitleBarView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActivityCaptrueLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DecoratedBarcodeView dbvMy;

  @NonNull
  public final TitleBarView tlt;

  /**
   * The Impl subclass supplies both views from its mapBindings result.
   */
  public ActivityCaptrueLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecoratedBarcodeView dbvMy, TitleBarView tlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dbvMy = dbvMy;
    this.tlt = tlt;
  }
}
