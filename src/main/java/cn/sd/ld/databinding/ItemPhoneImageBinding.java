package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prince.wz.R;

public abstract class ItemPhoneImageBinding extends ViewDataBinding {
  public final ImageView ivImage;
  public final TextView tvAdd;

  public String mItem;
  public View.OnClickListener mOnClick;

  public ItemPhoneImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvAdd = tvAdd;
  }

  public abstract void setItem(String item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemPhoneImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPhoneImageBinding>inflateInternal(inflater, R.layout.item_phone_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
