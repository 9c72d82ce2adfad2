/*
 * Concrete binding for fragment_my_wz_layout that keeps two views in step with its variables. llQd
 * is shown only when hasSignin is true, and the unnamed TextView in slot 6 is shown only when
 * isMassage is true. The constructor resolves the views once via mapBindings into a 27-slot array,
 * passes them up and calls invalidateAll. State lives in mDirtyFlags under synchronized(this): 0x1
 * marks isMassage, 0x2 hasSignin and 0x4 a full refresh. Setters and invalidateAll only set bits
 * and call requestRebind. executeBindings later applies just the updates whose masks those bits
 * hit, and the AppUtils calls run only on a full refresh.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import common.AppUtils;

import com.prince.wz.R;

public class FragmentMyWzLayoutBindingImpl extends FragmentMyWzLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map for views reached by id. Slots 0 to 8 are absent. The constructor assigns
        // them to the root, llQd, rvMe, clOne, clTwo, ivTo, the slot-6 TextView, btnChange and
        // btnRes, which are the views whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tlt_bar, 9);
        sViewsWithIds.put(R.id.me_main, 10);
        sViewsWithIds.put(R.id.iv_logo, 11);
        sViewsWithIds.put(R.id.tv_id, 12);
        sViewsWithIds.put(R.id.iv_copy, 13);
        sViewsWithIds.put(R.id.ll_vip, 14);
        sViewsWithIds.put(R.id.tv_vip_package, 15);
        sViewsWithIds.put(R.id.tv_vip_time, 16);
        sViewsWithIds.put(R.id.tv_vip_get, 17);
        sViewsWithIds.put(R.id.ll_svip, 18);
        sViewsWithIds.put(R.id.tv_svip_package, 19);
        sViewsWithIds.put(R.id.tv_svip_time, 20);
        sViewsWithIds.put(R.id.tv_svip_get, 21);
        sViewsWithIds.put(R.id.iv_two, 22);
        sViewsWithIds.put(R.id.tv_name, 23);
        sViewsWithIds.put(R.id.sw_all, 24);
        sViewsWithIds.put(R.id.iv_two_a, 25);
        sViewsWithIds.put(R.id.tv_name_a, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentMyWzLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots, 0 to 26, matching the highest slot, 26, used for tv_name_a.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentMyWzLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent's parameter list. Slot numbers do not run in field
        // order; for example, rvMe comes from slot 2 and ivCopy from slot 13.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Switch) bindings[24]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.btnChange.setTag(null);
        this.btnRes.setTag(null);
        this.clOne.setTag(null);
        this.clTwo.setTag(null);
        this.ivTo.setTag(null);
        this.llQd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The slot-6 TextView has no public field, so this private reference is the only handle
        // executeBindings uses to set its visibility.
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rvMe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-refresh bit 0x4, which every mask below
                // includes. Both 0x4 & 0x5 and 0x4 & 0x6 are nonzero, so both visibilities are
                // recomputed, and 0x4 & 0x4 runs the AppUtils calls.
                mDirtyFlags = 0x4L;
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
        // 6 selects isMassage and 5 selects hasSignin, the same ids the setters pass to
        // notifyPropertyChanged. Unknown ids return false, and a non-Boolean value fails the cast.
        if (6 == variableId) {
            setIsMassage((Boolean) variable);
        }
        else if (5 == variableId) {
            setHasSignin((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMassage(@Nullable Boolean IsMassage) {
        this.mIsMassage = IsMassage;
        // ORing keeps any bits already pending for the other variable or for a full refresh.
        // Setting it under the lock pairs with the snapshot taken in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHasSignin(@Nullable Boolean HasSignin) {
        this.mHasSignin = HasSignin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter running during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isMassage = mIsMassage;
        java.lang.Boolean hasSignin = mHasSignin;
        int isMassageViewVISIBLEViewGONE = 0;
        int hasSigninViewVISIBLEViewGONE = 0;
        boolean isMassage_android_databindingSafeUnbox = false;
        boolean hasSignin_android_databindingSafeUnbox = false;

        // Mask 0x5 is isMassage plus full refresh. For example, after only setIsMassage(TRUE),
        // dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so the result is View.VISIBLE, while 0x1 & 0x6
        // and 0x1 & 0x4 are 0, so llQd and the AppUtils calls are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // read isMassage.booleanValue(), null counts as false
                if (isMassage != null) {
                    isMassage_android_databindingSafeUnbox = isMassage.booleanValue();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isMassage_android_databindingSafeUnbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // val isMassageViewVISIBLEViewGONE = isMassage_android_databindingSafeUnbox ? View.VISIBLE : View.GONE
                isMassageViewVISIBLEViewGONE = ((isMassage_android_databindingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 is hasSignin plus full refresh. Null or FALSE yields View.GONE, and TRUE yields
        // View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read hasSignin.booleanValue(), null counts as false
                if (hasSignin != null) {
                    hasSignin_android_databindingSafeUnbox = hasSignin.booleanValue();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasSignin_android_databindingSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // val hasSigninViewVISIBLEViewGONE = hasSignin_android_databindingSafeUnbox ? View.VISIBLE : View.GONE
                hasSigninViewVISIBLEViewGONE = ((hasSignin_android_databindingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only after construction or invalidateAll; a change to either variable alone never
        // reaches these calls.
        if ((dirtyFlags & 0x4L) != 0) {
            AppUtils.setDimen(this.btnChange, R.dimen.ui_10_dp);
            AppUtils.setDimen(this.btnRes, R.dimen.ui_10_dp);
            AppUtils.setDimen(this.clOne, R.dimen.ui_10_dp);
            AppUtils.setDimen(this.clTwo, R.dimen.ui_10_dp);
            AppUtils.setInt(this.ivTo, 12);
            AppUtils.setDimen(this.rvMe, R.dimen.ui_10_dp);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.llQd.setVisibility(hasSigninViewVISIBLEViewGONE);
        }
        // The slot-6 TextView follows isMassage, using the value computed under the same 0x5 mask.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView6.setVisibility(isMassageViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
