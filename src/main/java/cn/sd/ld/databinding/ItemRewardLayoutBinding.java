/*
 * Declares the typed handle for a reward row that exposes a content TextView and a time TextView.
 * Callers inflate it and hand a RewardInfo to setItem, which is the route for changing the row's
 * data. Assigning mItem directly does not go through that setter.
 */
package cn.sd.ld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import entity.RewardInfo;

import com.prince.wz.R;

public abstract class ItemRewardLayoutBinding extends ViewDataBinding {
  public final TextView tvContent;
  public final TextView tvTime;

  public RewardInfo mItem;

  public ItemRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  public abstract void setItem(RewardInfo item);

  public static ItemRewardLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the reward row layout through the data binding runtime. With attachToRoot false the
    // view gets root's layout parameters but is not added to it.
    return ViewDataBinding.<ItemRewardLayoutBinding>inflateInternal(inflater, R.layout.item_reward_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
