/*
 * Finds the home layout's views once at construction, keeps a bit set of pending changes, and
 * copies the node name into tvNodeName when a rebind runs. setNodeInfo marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings snapshots and clears the bits, and it updates the
 * text only when either bit is set; no other view is written here.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.sd.ld.BR;
import cn.sd.ld.ui.bean.NodeInfoBean;

import com.prince.wz.R;

public class FragmentHomeWzLayoutBindingImpl extends FragmentHomeWzLayoutBinding {
    /**
     * Maps view ids to slots in the bindings array. Slot 1 is absent: tvNodeName fills it through
     * its binding tag rather than an id, and that tag is cleared after mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conn, 2);
        sViewsWithIds.put(R.id.img_activitys, 3);
        sViewsWithIds.put(R.id.ll_node, 4);
        sViewsWithIds.put(R.id.tlt, 5);
        sViewsWithIds.put(R.id.tv_wz, 6);
        sViewsWithIds.put(R.id.iv_load_a, 7);
        sViewsWithIds.put(R.id.tv_slogan, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeWzLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses ten slots: 0 is the root, 1 is the bound text view, and 2 to 9 are the id-mapped
        // views from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentHomeWzLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.sd.ld.ui.widget.ConnectionXZGView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNodeName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass binds the current node
        // name, which is still null.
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
        if (BR.nodeInfo == variableId) {
            setNodeInfo((NodeInfoBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNodeInfo(NodeInfoBean NodeInfo) {
        this.mNodeInfo = NodeInfo;
        // The update is locked because executeBindings reads and clears the same field.
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.nodeInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        NodeInfoBean nodeInfo = mNodeInfo;
        // Example: after setNodeInfo alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // text is set. A null bean sets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvNodeName.setText(nodeInfo != null ? nodeInfo.getNodeName() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
