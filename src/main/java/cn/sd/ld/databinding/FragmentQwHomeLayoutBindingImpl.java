/*
 * Binds a layout that has no mapped views and no variables, so every binding method is a no-op.
 * The constructor clears the root tag and stores this binding on the root. hasPendingBindings
 * always returns false, so no rebind pass ever does work.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentQwHomeLayoutBindingImpl extends ViewDataBinding {

    public FragmentQwHomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
