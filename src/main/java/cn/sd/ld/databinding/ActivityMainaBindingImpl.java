/*
 * Binds the tabbed main layout and routes bottom tab clicks to the onBottomClick listener.
 * mapBindings fills fourteen slots. Slot 0 is the root, slots 1 to 3 are the three tab
 * LinearLayouts found by their binding tags, and slots 4 to 13 come from the id table. The
 * constructor builds one GeneratedCallback per tab, numbered 1 to 3. The first full rebind
 * attaches these callbacks as the tabs' click listeners. On a tap, _internalCallbackOnClick reads
 * the current listener, so swapping listeners never requires reattaching views.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.sd.ld.BR;

import com.prince.wz.R;

import callback.GeneratedCallback;
import listener.OnTopClickListener;

/**
 * The three bottom tabs (binding_1 to binding_3) report taps to onBottomClick with positions 0 to 2.
 */
public class ActivityMainaBindingImpl extends ActivityMainaBinding implements GeneratedCallback.Listener {

    /**
     * Id-mapped views start at slot 4 because slots 1 to 3 are taken by the tagged tab containers
     * and slot 0 by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.page, 4);
        sViewsWithIds.put(R.id.coupon, 5);
        sViewsWithIds.put(R.id.iv_inv, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.iv_connection, 8);
        sViewsWithIds.put(R.id.tv_connection, 9);
        sViewsWithIds.put(R.id.iv_money, 10);
        sViewsWithIds.put(R.id.tv_money, 11);
        sViewsWithIds.put(R.id.iv_me, 12);
        sViewsWithIds.put(R.id.tv_me, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Each callback carries its tab number, which is later turned into a zero-based position; all
     * three are built once and never replaced.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Bit 0x1 marks an onBottomClick change and bit 0x2 marks a full invalidate; the all-ones
     * start makes hasPendingBindings true before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13, the highest being tv_me.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityMainaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new GeneratedCallback(this, 1);
        mCallback2 = new GeneratedCallback(this, 2);
        mCallback3 = new GeneratedCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2, the only bit executeBindings acts on, so a full invalidate always
            // reattaches the tab listeners.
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
        // Only onBottomClick is recognized; for any other id the value is dropped and false tells
        // the caller nothing was set.
        if (BR.onBottomClick == variableId) {
            setOnBottomClick((OnTopClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnBottomClick(@Nullable OnTopClickListener OnBottomClick) {
        this.mOnBottomClick = OnBottomClick;
        synchronized(this) {
            // Setting the listener raises only 0x1, so the pass it schedules skips the listener
            // attachment and the new listener takes effect through the field at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onBottomClick);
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
        // The callbacks read mOnBottomClick at tap time, so only a full rebind attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    /**
     * sourceId is the number the tapped tab's GeneratedCallback was built with. For example,
     * mCallback2 on mboundView2 gives 2 - 1 = 1. The listener is copied to a local so the null
     * check and the call see the same reference, and a tap with no listener set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OnTopClickListener onBottomClick = mOnBottomClick;
        if (onBottomClick != null) {
            onBottomClick.onClickItem(callbackArg_0, sourceId - 1);
        }
    }
}
