/*
 * A Dialog window, placed by gravity, that sends the back key to the DialogFragment that owns it.
 * The fragment is attached after construction through setDialogFragment. While that fragment is
 * alive and added, onBackPressed dismisses through it; otherwise the plain dialog behaviour runs.
 */
package cn.sd.ld.ui.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * Dialog of a DialogFragment placed by gravity. It holds its fragment only weakly, and with
 * keepOnBack the back key does not close it.
 */
public class NoLeakDialog extends Dialog {
    public WeakReference<DialogFragment> fragment;
    public boolean keepOnBack;

    public NoLeakDialog(Context context, int theme, int gravity) {
        this(context, theme, gravity, false);
    }

    public NoLeakDialog(Context context, int theme, int gravity, boolean keepOnBack) {
        super(context, theme);
        this.keepOnBack = keepOnBack;
        // Gravity is set on the window once, here, because the window already exists once the
        // Dialog constructor returns.
        getWindow().setGravity(gravity);
    }

    public NoLeakDialog setDialogFragment(DialogFragment dialogFragment) {
        fragment = new WeakReference<>(dialogFragment);
        return this;
    }

    @Override
    public void onBackPressed() {
        if (keepOnBack) {
            return;
        }
        DialogFragment dialogFragment = fragment == null ? null : fragment.get();
        if (dialogFragment != null && dialogFragment.isAdded()) {
            // Dismissing through the fragment keeps the fragment's state in step with the dialog.
            // Allowing state loss lets this still work after the activity has saved its state.
            dialogFragment.dismissAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }
}
