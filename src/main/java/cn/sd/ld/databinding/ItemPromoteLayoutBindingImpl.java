/*
 * Writes a PromoteItem into two TextViews. setItem stores the item, raises dirty bit 0x1 and
 * requests a rebind, while invalidateAll uses bit 0x2. executeBindings refreshes both views when
 * either bit is set.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.sd.ld.BR;
import entity.PromotionInfo.PromoteItem;

public class ItemPromoteLayoutBindingImpl extends ItemPromoteLayoutBinding {
    private final android.widget.LinearLayout mboundView0;

    public ItemPromoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three tagged views are gathered: index 0 the root, 1 the name and 2 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemPromoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // The first full invalidation fills both views before setItem is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((PromoteItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(PromoteItem Item) {
        this.mItem = Item;
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together under the lock keeps a setItem that lands
        // mid-pass from being lost.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        PromoteItem item = mItem;
        // 0x3 matches either the item bit or the full-refresh bit. For example, after construction
        // the flags are 0x2, so both texts are written even while the item is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvName.setText(item != null ? item.getUserName() : null);
            this.tvTime.setText(item != null ? item.getCreateDate() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
