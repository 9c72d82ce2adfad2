/*
 * A loading dialog whose message travels in the fragment arguments under the key message.
 * newInstance writes it and initView reads it back. Keeping it in the arguments lets the framework
 * restore it along with the fragment.
 */
package dialog;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.AppViewModel;
import app.base.BaseDialogFragment;
import cn.sd.ld.databinding.FragmentSubDialogBinding;

import com.prince.wz.R;

/**
 * Loading dialog: a spinner and a message ("加载中..." when none is given).
 */
public class LoadingDialog extends BaseDialogFragment<FragmentSubDialogBinding, AppViewModel> {

    public static LoadingDialog newInstance(String message) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    public boolean isShowing() {
        // Reports the showing flag kept by BaseDialogFragment.
        return showing;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_dialog;
    }

    @Override
    public void initView() {
        String message = requireArguments().getString("message");
        // A null or empty message falls back to the loading string resource.
        binding.tvMessage.setText(TextUtils.isEmpty(message) ? getString(R.string.loading) : message);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
