/*
 * A single-button message dialog built on BaseDialogFragment with view binding. The text, title,
 * button label and icon sit in plain fields, filled by newInstance or the chained setters. They
 * are copied into the views only in initView, so they must be set before the dialog's view is
 * created. initListener wires the button, which dismisses the dialog first and then passes the
 * clicked view to the DialogListener.
 */
package dialog;

import android.text.TextUtils;
import android.view.View;

import app.base.AppViewModel;
import app.base.BaseDialogFragment;
import cn.sd.ld.databinding.FragmentMessageDialogLayoutBinding;

import com.prince.wz.R;

/**
 * Message dialog with a title, an optional icon and one button; the button closes the dialog and
 * then calls the listener.
 */
public class ConfirmDialog extends BaseDialogFragment<FragmentMessageDialogLayoutBinding, AppViewModel> {
    public String message;
    public String title;
    public String positiveText;
    public int iconRes;
    public DialogListener listener;

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    public static ConfirmDialog newInstance(String message, String title, String positiveText) {
        return newInstance(message, title, positiveText, 0);
    }

    public static ConfirmDialog newInstance(String message, String title, String positiveText, int iconRes) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.message = message;
        dialog.title = title;
        dialog.positiveText = positiveText;
        dialog.iconRes = iconRes;
        return dialog;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_dialog_layout;
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(message);
        // A null or empty label falls back to the ok string resource.
        binding.tvConfirm.setText(TextUtils.isEmpty(positiveText) ? getString(R.string.ok) : positiveText);
        // An iconRes of 0 means no icon, and the icon view is then taken out of the layout with
        // GONE.
        if (iconRes != 0) {
            binding.ivIcon.setImageResource(iconRes);
            binding.ivIcon.setVisibility(View.VISIBLE);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.tvConfirm.setOnClickListener(v -> {
            // Because the dialog is dismissed before the callback, the listener can open another
            // dialog or screen without this one still showing.
            dismiss();
            if (listener != null) {
                listener.onDialogClick(v);
            }
        });
    }

    /**
     * Receives the confirm button view. With a null listener, a click only closes the dialog.
     */
    public interface DialogListener {
        void onDialogClick(View v);
    }
}
