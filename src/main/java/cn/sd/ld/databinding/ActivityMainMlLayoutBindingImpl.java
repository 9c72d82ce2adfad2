/*
 * Concrete binding for the drawer main layout, with no variables or observed fields. The root
 * DrawerLayout fills slot 0 and is stored in the base field drawerLayout, so this class keeps no
 * separate root field. The id table fills slots 1 to 3 with coupon, iv_inv and title_bar.
 * Construction ends with invalidateAll, whose scheduled executeBindings only clears the flags.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prince.wz.R;

public class ActivityMainMlLayoutBindingImpl extends ActivityMainMlLayoutBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coupon, 1);
        sViewsWithIds.put(R.id.iv_inv, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainMlLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityMainMlLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[3]
            );
        // Clears the root's tag here because the root is the base field, not an mboundView0 field.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
