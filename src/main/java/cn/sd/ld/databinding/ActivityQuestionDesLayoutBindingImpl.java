/*
 * Binds a QuestionBean onto two text views. setDB or setVariable sets dirty bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, then writes both texts when either bit is set.
 */
package cn.sd.ld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.sd.ld.BR;
import cn.sd.ld.ui.bean.QuestionBean;

import com.prince.wz.R;

/**
 * Shows DB's title (binding_1) and content (binding_2); both follow setDB.
 */
public class ActivityQuestionDesLayoutBindingImpl extends ActivityQuestionDesLayoutBinding {

    /**
     * Only the title bar is found by id; slots 1 and 2 are filled from the views tagged binding_1
     * and binding_2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tlt, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityQuestionDesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 4 covers the root at 0, the two tagged text views at 1 and 2, and the title
        // bar at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityQuestionDesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.sd.ld.ui.widget.TitleBarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag drops the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Any other variable id returns false so the caller knows it is not part of this layout.
        if (BR.DB == variableId) {
            setDB((QuestionBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDB(@Nullable QuestionBean DB) {
        this.mDB = DB;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.DB);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setDB racing with this pass leaves its bit
        // for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionBean dB = mDB;
        String title = null;
        String content = null;
        // 0x3 covers both a new DB (0x1) and a full invalidate (0x2); with a null DB both views
        // receive null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dB != null) {
                title = dB.getTitle();
                content = dB.getContent();
            }
            TextViewBindingAdapter.setText(this.mboundView1, title);
            TextViewBindingAdapter.setText(this.mboundView2, content);
        }
    }
}
