/*
 * Pushes a String and a click listener into the row. Each setter stores its value, raises one
 * dirty bit and requests a rebind; executeBindings later copies only what is dirty into tvName and
 * the root LinearLayout. Bit 0x1 stands for the item, 0x2 for the listener and 0x4 for a full
 * refresh. mDirtyFlags is only touched under the object's lock.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.sd.ld.BR;

public class ItemMeWzLayoutBindingImpl extends ItemMeWzLayoutBinding {
    private final android.widget.LinearLayout mboundView0;

    public ItemMeWzLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's two tagged views into an array, with the root
        // LinearLayout at index 0 and the name TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemMeWzLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Without this first full invalidation the views would stay empty until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((String) variable);
        } else if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(String Item) {
        this.mItem = Item;
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter that runs mid-binding raises a
        // fresh bit for the next pass instead of being wiped.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        String item = mItem;
        View.OnClickListener onClick = mOnClick;
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvName.setText(item);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(onClick);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
