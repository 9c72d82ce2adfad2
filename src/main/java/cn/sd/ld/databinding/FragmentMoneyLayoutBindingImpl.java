/*
 * Fills FragmentMoneyLayoutBinding from an inflated view tree and routes clicks on the two package
 * text views to the stored OnTopClickListener. mapBindings gathers 25 views into an array, and the
 * constructor hands its slots to the base class, creates two click callbacks and queues the first
 * rebind with invalidateAll. executeBindings reads and clears the mDirtyFlags bit mask under the
 * instance lock and attaches the callbacks when bit 0x2 is set. A click reads mOnTopClick at the
 * moment it happens, so a new listener needs no view update.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prince.wz.R;

import callback.GeneratedCallback;
import callback.GeneratedCallback.Listener;
import listener.OnTopClickListener;

public class FragmentMoneyLayoutBindingImpl extends FragmentMoneyLayoutBinding implements Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots. Slots 0 to 2 are absent because the root and both package text
     * views are located by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tlt, 3);
        sViewsWithIds.put(R.id.ll_money_top, 4);
        sViewsWithIds.put(R.id.tv_vip, 5);
        sViewsWithIds.put(R.id.tv_check_vip, 6);
        sViewsWithIds.put(R.id.ll_vip, 7);
        sViewsWithIds.put(R.id.ll_all, 8);
        sViewsWithIds.put(R.id.ll_num, 9);
        sViewsWithIds.put(R.id.tv_online, 10);
        sViewsWithIds.put(R.id.ll_fluent, 11);
        sViewsWithIds.put(R.id.iv_fluency, 12);
        sViewsWithIds.put(R.id.tv_fluency, 13);
        sViewsWithIds.put(R.id.ll_p, 14);
        sViewsWithIds.put(R.id.tv_video, 15);
        sViewsWithIds.put(R.id.tv_money, 16);
        sViewsWithIds.put(R.id.rv_item, 17);
        sViewsWithIds.put(R.id.tv_money_count, 18);
        sViewsWithIds.put(R.id.tv_pt, 19);
        sViewsWithIds.put(R.id.btn_sub, 20);
        sViewsWithIds.put(R.id.tv_des, 21);
        sViewsWithIds.put(R.id.tv_rule_one, 22);
        sViewsWithIds.put(R.id.tv_rule_two, 23);
        sViewsWithIds.put(R.id.tv_rule_three, 24);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mSvipPackageCallback;
    private final View.OnClickListener mVipPackageCallback;

    public FragmentMoneyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: slot 0 is the root, slots 1 and 2 are the package text views,
        // and slots 3 to 24 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMoneyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must match sViewsWithIds; for example btnSub takes slot 20 because
        // R.id.btn_sub maps to 20. A local field count of 0 means nothing observable is watched,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate these views are cleared once they are resolved. setRootTag then
        // records this binding on the root so that a later bind call can find it.
        this.mboundView0.setTag(null);
        this.tvSvipPackage.setTag(null);
        this.tvVipPackage.setTag(null);
        setRootTag(root);
        // listeners
        mSvipPackageCallback = new GeneratedCallback(this, 2);
        // Each callback keeps its number and hands it back to _internalCallbackOnClick as
        // sourceId.
        mVipPackageCallback = new GeneratedCallback(this, 1);
        // Narrows the all-ones starting value of mDirtyFlags to 0x2, so the first executeBindings
        // attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops a pending 0x1. This does no harm, because executeBindings
                // acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone 0x1 also counts as pending, even though executeBindings does nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted. Any other id returns false, and a value of the wrong type fails
        // the cast.
        if (12 == variableId) {
            setOnTopClick((OnTopClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnTopClick(@Nullable OnTopClickListener OnTopClick) {
        this.mOnTopClick = OnTopClick;
        synchronized(this) {
            // Bit 0x1 marks the change, but the next executeBindings clears it without touching
            // any view, because clicks read mOnTopClick directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a bit set concurrently survives for
        // the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks are fixed objects, so they are reattached only after a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvSvipPackage.setOnClickListener(mSvipPackageCallback);
            this.tvVipPackage.setOnClickListener(mVipPackageCallback);
        }
    }

    // source 1: vip package, source 2: svip package
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // For example, a tap on tvSvipPackage arrives as sourceId 2 and becomes onClickItem(view,
        // 1). With no listener set or an unknown sourceId, the tap does nothing.
        switch (sourceId) {
            case 1: {
                // The local copy keeps the null check and the call on the same listener.
                OnTopClickListener onTopClick = mOnTopClick;
                if (onTopClick != null) {
                    onTopClick.onClickItem(callbackArg_0, 0);
                }
                break;
            }
            case 2: {
                OnTopClickListener onTopClick = mOnTopClick;
                if (onTopClick != null) {
                    onTopClick.onClickItem(callbackArg_0, 1);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onTopClick
        flag 1 (0x2L): null
    flag mapping end*/
}
