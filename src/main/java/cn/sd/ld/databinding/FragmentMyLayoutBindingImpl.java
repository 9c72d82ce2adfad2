/*
 * Concrete binding for fragment_my_layout that keeps its views in step with hasSignin. The
 * constructor resolves the views once through mapBindings into a 21-slot array, passes them to the
 * parent and calls invalidateAll for a first pass. The shared state is mDirtyFlags, guarded by
 * synchronized(this): bit 0x1 marks a hasSignin change and bit 0x2 a full refresh. setHasSignin
 * and invalidateAll only set bits and call requestRebind. executeBindings later takes and clears
 * the bits and applies only the updates whose masks they hit, showing llQd only when hasSignin is
 * true.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import common.AppUtils;

import com.prince.wz.R;

public class FragmentMyLayoutBindingImpl extends FragmentMyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slots 0 to 2 are not listed. Per the
        // constructor they hold the root, llQd and btnChange, the three views whose tags it
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tlt_bar, 3);
        sViewsWithIds.put(R.id.me_main, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_id, 6);
        sViewsWithIds.put(R.id.iv_copy, 7);
        sViewsWithIds.put(R.id.ll_vip, 8);
        sViewsWithIds.put(R.id.tv_vip_package, 9);
        sViewsWithIds.put(R.id.tv_vip_time, 10);
        sViewsWithIds.put(R.id.tv_vip_get, 11);
        sViewsWithIds.put(R.id.ll_svip, 12);
        sViewsWithIds.put(R.id.tv_svip_package, 13);
        sViewsWithIds.put(R.id.tv_svip_time, 14);
        sViewsWithIds.put(R.id.tv_svip_get, 15);
        sViewsWithIds.put(R.id.rv_me, 16);
        sViewsWithIds.put(R.id.cl_one, 17);
        sViewsWithIds.put(R.id.iv_two, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.sw_all, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, covering slots 0 to 20; the highest slot in sViewsWithIds is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.Switch) bindings[20]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.btnChange.setTag(null);
        this.llQd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits instead of ORing them: any pending bits are replaced by the
                // full-refresh bit 0x2. That is enough because every mask in executeBindings
                // includes it. For 0x2, 0x2 & 0x3 is nonzero, so llQd is updated, and 0x2 & 0x2
                // runs the btnChange step.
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
        // 5 is the id this class also passes to notifyPropertyChanged for hasSignin; any other id
        // returns false. A non-Boolean value fails the cast with ClassCastException, while null is
        // stored as is.
        if (5 == variableId) {
            setHasSignin((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasSignin(@Nullable Boolean HasSignin) {
        this.mHasSignin = HasSignin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits in one locked step. A setter called while this pass runs
        // therefore leaves new bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasSignin = mHasSignin;
        int hasSigninViewVISIBLEViewGONE = 0;
        boolean hasSignin_android_databindingSafeUnbox = false;

        // Runs when hasSignin changed or on a full refresh. Null or FALSE gives View.GONE, and
        // TRUE gives View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read hasSignin.booleanValue(), null counts as false
                if (hasSignin != null) {
                    hasSignin_android_databindingSafeUnbox = hasSignin.booleanValue();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasSignin_android_databindingSafeUnbox) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // val hasSigninViewVISIBLEViewGONE = hasSignin_android_databindingSafeUnbox ? View.VISIBLE : View.GONE
                hasSigninViewVISIBLEViewGONE = ((hasSignin_android_databindingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full refresh, that is after construction or invalidateAll, and never
            // on a plain hasSignin change, because 0x1 & 0x2 is 0.
            AppUtils.setDimen(this.btnChange, R.dimen.ui_10_dp);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.llQd.setVisibility(hasSigninViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
