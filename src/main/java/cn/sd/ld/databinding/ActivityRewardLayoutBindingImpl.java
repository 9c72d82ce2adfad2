/*
 * Binds a PromotionInfo to two text views. setBean marks bit 0x1 and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings snapshots and clears the flags under the lock
 * before reading the bean. Slots 1 and 2 come from binding tags, slots 3 to 6 from the id map.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.sd.ld.BR;

import com.prince.wz.R;

import entity.PromotionInfo;

/**
 * The invited-user count (binding_1) and the reward (binding_2), both inside rlBuy, follow setBean.
 */
public class ActivityRewardLayoutBindingImpl extends ActivityRewardLayoutBinding {

    /**
     * Ids start at index 3 because 0 is the root and 1 and 2 are the tagged text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tlt, 3);
        sViewsWithIds.put(R.id.rl_buy, 4);
        sViewsWithIds.put(R.id.rv_view, 5);
        sViewsWithIds.put(R.id.notice, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRewardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, two tagged text views, and the four id-mapped views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityRewardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order (notice, rlBuy, rvView, tlt) differs from the slot order,
        // so each cast reads its own index: 6, 4, 5, 3.
        super(bindingComponent, root, 0
            , (cn.sd.ld.ui.widget.NoticeView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.sd.ld.ui.widget.TitleBar2View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.bean is handled; any other id returns false and leaves the bean unchanged.
        if (BR.bean == variableId) {
            setBean((PromotionInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable PromotionInfo Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromotionInfo bean = mBean;
        // count defaults to 0 so a null bean still shows a number rather than nothing.
        int count = 0;
        String reward = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                count = bean.getCount();
                reward = bean.getReward();
            }
            // String.valueOf turns the int into text, e.g. a count of 12 becomes "12"; with a null
            // bean the view shows "0".
            TextViewBindingAdapter.setText(this.mboundView1, String.valueOf(count));
            TextViewBindingAdapter.setText(this.mboundView2, reward);
        }
    }
}
