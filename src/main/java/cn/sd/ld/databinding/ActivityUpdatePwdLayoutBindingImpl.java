/*
 * Drives the visibility of one LinearLayout row from hasPassword. setHasPassword or setVariable
 * sets dirty bit 0x1 and requests a rebind, invalidateAll sets bit 0x2, and executeBindings takes
 * and clears the flags under the lock before choosing VISIBLE or GONE. The root and that row are
 * found by binding tag, the eight other views by id.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.sd.ld.BR;

import com.prince.wz.R;

/**
 * The old-password row (binding_1) is shown only while hasPassword is true.
 */
public class ActivityUpdatePwdLayoutBindingImpl extends ActivityUpdatePwdLayoutBinding {

    /**
     * Ids start at 2 because slots 0 and 1 are the root and the tagged password row.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tlt, 2);
        sViewsWithIds.put(R.id.et_old, 3);
        sViewsWithIds.put(R.id.iv_eg_obl, 4);
        sViewsWithIds.put(R.id.et_new_password, 5);
        sViewsWithIds.put(R.id.iv_eg_new_password, 6);
        sViewsWithIds.put(R.id.et_again_password, 7);
        sViewsWithIds.put(R.id.iv_eg_again_password, 8);
        sViewsWithIds.put(R.id.btn_determine, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUpdatePwdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the row, and the eight id-mapped views at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityUpdatePwdLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's alphabetical parameters, so slots are read out of
        // order, e.g. btnDetermine from 9 and etOld from 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is separate from setHasPassword's 0x1, and both fall inside the 0x3 mask
            // that executeBindings checks.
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
        if (BR.hasPassword == variableId) {
            // A non-Boolean value here throws ClassCastException.
            setHasPassword((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHasPassword(@Nullable Boolean HasPassword) {
        this.mHasPassword = HasPassword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasPassword);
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
        Boolean hasPassword = mHasPassword;
        // For example, after setHasPassword(false) the flags are 0x1, the mask matches and the row
        // becomes GONE; with TRUE it becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // Null counts as false.
            boolean show = hasPassword != null && hasPassword.booleanValue();
            // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
            this.mboundView1.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
