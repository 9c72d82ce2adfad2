/*
 * Writes a NoticeBean into three TextViews. setItem stores the bean, raises dirty bit 0x1 and
 * requests a rebind, while invalidateAll uses bit 0x2. executeBindings refreshes all three views
 * when either bit is set.
 */
package cn.sd.ld.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.sd.ld.BR;
import cn.sd.ld.ui.bean.NoticeBean;

public class ItemNoticeLayoutBindingImpl extends ItemNoticeLayoutBinding {
    private final android.widget.LinearLayout mboundView0;

    public ItemNoticeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four tagged views come back: index 0 the root, 1 the title, 2 the content and 3 the
        // time. That is why the super call orders them 2, 3, 1 to match the parameter list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemNoticeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only two flag bits exist here because the layout has a single variable, so a full
        // refresh is 0x2 rather than 0x4.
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
            setItem((NoticeBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(NoticeBean Item) {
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
        // Zeroing inside the same locked block keeps a concurrent setItem from being wiped; its
        // bit survives for the next pass.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        NoticeBean item = mItem;
        // 0x3 covers the item bit and the full-refresh bit. A null item sets all three texts to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setText(item != null ? item.getTitle() : null);
            this.tvContent.setText(item != null ? item.getContent() : null);
            this.tvTime.setText(item != null ? item.getCreateDate() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
