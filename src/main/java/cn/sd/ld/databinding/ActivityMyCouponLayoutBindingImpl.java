/*
 * Concrete binding for the coupon screen that wires the VIP and SVIP package text views to the
 * shared OnTopClickListener. The constructor maps the inflated views into an array, passes them to
 * the parent, creates two GeneratedCallback click relays and marks everything dirty.
 * executeBindings attaches those relays, and each click comes back through
 * _internalCallbackOnClick, which looks up the current listener and reports item 0 for VIP or 1
 * for SVIP. mDirtyFlags, guarded by synchronized(this), is the state shared between the setter and
 * the rebind pass.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prince.wz.R;

import callback.GeneratedCallback;
import listener.OnTopClickListener;

public class ActivityMyCouponLayoutBindingImpl extends ActivityMyCouponLayoutBinding implements GeneratedCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 3 to 6 go to views located by id. Slots 0 to 2 (the root and the two package
        // text views) are not in this map and are found through their binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tlt, 3);
        sViewsWithIds.put(R.id.ll_coupon_top, 4);
        sViewsWithIds.put(R.id.rv_coupon, 5);
        sViewsWithIds.put(R.id.notice, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener vipCallback;
    private final android.view.View.OnClickListener svipCallback;
    // bits of the bindings that still have to be rebound
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMyCouponLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of binding slots, indices 0 through 6, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyCouponLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (cn.sd.ld.ui.widget.NoticeView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags the library used to locate these views leaves the tags free for app
        // code.
        this.rootLayout.setTag(null);
        this.tvSvipPackage.setTag(null);
        this.tvVipPackage.setTag(null);
        setRootTag(root);
        // listeners
        vipCallback = new GeneratedCallback(this, 1);
        // The ids 1 (vipCallback) and 2 (svipCallback) given here are the sourceId values that
        // _internalCallbackOnClick branches on.
        svipCallback = new GeneratedCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full rebind and bit 0x1 means the listener changed. This assigns
                // rather than ORs, replacing the all-ones start value and dropping any pending
                // 0x1. That is harmless because 0x2 already triggers everything executeBindings
                // does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the generated id for the onTopClick variable. Any other id returns false so the
        // caller knows the variable was not taken.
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
            // Only bit 0x1 is set, and executeBindings acts on 0x2 alone, so a new listener does
            // not reattach click listeners. It still takes effect because the callbacks read
            // mOnTopClick at click time.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made during the pass is queued for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvSvipPackage.setOnClickListener(this.svipCallback);
            this.tvVipPackage.setOnClickListener(this.vipCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean onTopClickJavaLangObjectNull = false;
        // Reading the field at click time means a listener set or cleared after binding is
        // honored. When it is null, the click is ignored.
        OnTopClickListener onTopClick = mOnTopClick;

        onTopClickJavaLangObjectNull = (onTopClick) != (null);
        if ((sourceId == 1)) {
            if (onTopClickJavaLangObjectNull) {
                onTopClick.onClickItem(callbackArg_0, 0);
            }
        }
        else if ((sourceId == 2)) {
            if (onTopClickJavaLangObjectNull) {
                onTopClick.onClickItem(callbackArg_0, 1);
            }
        }
    }
}
