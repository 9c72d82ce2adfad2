/*
 * Declares the typed handle for a question row showing a title. Callers inflate it, then pass a
 * QuestionBean and a click listener through the setters. On the next rebind the implementation
 * class writes the title into tvTitle and attaches the listener to the whole row.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sd.ld.ui.bean.QuestionBean;

import com.prince.wz.R;

public abstract class ItemQuestLayoutBinding extends ViewDataBinding {
  public final TextView tvTitle;

  /**
   * Null clears the title.
   */
  public QuestionBean mItem;
  public View.OnClickListener mOnClick;

  public ItemQuestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(QuestionBean item);

  public abstract void setOnClick(View.OnClickListener onClick);

  public static ItemQuestLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemQuestLayoutBinding>inflateInternal(inflater, R.layout.item_quest_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
