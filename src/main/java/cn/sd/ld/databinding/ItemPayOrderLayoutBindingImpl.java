/*
 * Renders an OrderBean into the order row. setItem raises dirty bit 0x1, setOnClick raises 0x2 and
 * invalidateAll sets 0x4, each requesting a rebind. executeBindings then writes the title, status,
 * "¥"-prefixed formatted price, order number and creation date, and hooks the listener onto
 * tvCopy. Item and listener are refreshed independently, so swapping the listener never rewrites
 * the texts.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.sd.ld.BR;
import cn.sd.ld.ui.bean.OrderBean;
import common.AppUtils;

public class ItemPayOrderLayoutBindingImpl extends ItemPayOrderLayoutBinding {
    private final android.widget.LinearLayout mboundView0;

    public ItemPayOrderLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven tagged views are collected: index 0 is the root, and indices 1 to 6 are title,
        // status, price, order number, time and copy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ItemPayOrderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's alphabetical parameters tvCopy, tvOrderNo, tvPrice,
        // tvStatus, tvTime, tvTitle, hence the index order 6, 4, 3, 2, 5, 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCopy.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvPrice.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view even if no setter is called.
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
            setItem((OrderBean) variable);
        } else if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            // false tells the caller this layout has no such variable and nothing was stored.
            return false;
        }
        return true;
    }

    @Override
    public void setItem(OrderBean Item) {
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
        // Snapshotting and zeroing the flags in one locked step keeps a concurrent setter's bit
        // for the next pass.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        OrderBean item = mItem;
        View.OnClickListener onClick = mOnClick;
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvTitle.setText(item != null ? item.getTitle() : null);
            this.tvStatus.setText(item != null ? item.getStatus() : null);
            // A null bean leaves the price empty rather than showing a bare "¥".
            this.tvPrice.setText(item != null ? "¥" + AppUtils.formatPrice(item.getPrice()) : null);
            this.tvOrderNo.setText(item != null ? item.getOrderNo() : null);
            this.tvTime.setText(item != null ? item.getCreateDate() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvCopy.setOnClickListener(onClick);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
