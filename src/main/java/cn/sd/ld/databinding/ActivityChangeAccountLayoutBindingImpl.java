/*
 * Resolves ten views by id through sViewsWithIds into slots 1 to 10 of the bindings array and
 * hands them, in order, to the parent constructor as its public fields. Slot 0 is kept as the root
 * LinearLayout. The binding declares no variables, so invalidateAll followed by executeBindings
 * only sets and then clears the dirty flag.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prince.wz.R;

public class ActivityChangeAccountLayoutBindingImpl extends ActivityChangeAccountLayoutBinding {

    /**
     * Maps each view id to its slot. The slot numbers must agree with the casts in the private
     * constructor: R.id.et_password is slot 3, so it arrives as an EditText and becomes
     * etPassword.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_login, 1);
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.iv_eg, 4);
        sViewsWithIds.put(R.id.iv_icc, 5);
        sViewsWithIds.put(R.id.tlt, 6);
        sViewsWithIds.put(R.id.tv_app_name, 7);
        sViewsWithIds.put(R.id.tv_find_pwd, 8);
        sViewsWithIds.put(R.id.tv_xieyi, 9);
        sViewsWithIds.put(R.id.tv_yinsi, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits start set, so a rebind is pending before the constructor even runs invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChangeAccountLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityChangeAccountLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parameter order of ActivityChangeAccountLayoutBinding, so adding
        // a view means updating both the id table and this list.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the rebind rather than running it immediately.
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
        // Every id returns true and nothing is stored, so item or onClick set here is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a rebind, since no expressions target the views.
            mDirtyFlags = 0;
        }
    }
}
