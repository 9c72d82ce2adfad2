/*
 * A dialog anchored to the bottom that offers two ways to recover a password, plus cancel.
 * getGravity returns Gravity.BOTTOM for BaseDialogFragment to use. initListener maps the two
 * options to page numbers passed to OnPageSelectListener.
 */
package dialog;

import android.view.Gravity;

import app.base.AppViewModel;
import app.base.BaseDialogFragment;
import cn.sd.ld.databinding.PopwindowFindPwdLayoutBinding;

import com.prince.wz.R;

/**
 * Bottom sheet offering the ways to find a password: page 0 (tv_find_pwd) or page 1 (tv_email).
 */
public class PageTracker extends BaseDialogFragment<PopwindowFindPwdLayoutBinding, AppViewModel> {
    public OnPageSelectListener listener;

    public static PageTracker newInstance() {
        return new PageTracker();
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_find_pwd_layout;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.tvFindPwd.setOnClickListener(v -> select(0));
        binding.tvEmail.setOnClickListener(v -> select(1));
        // Cancel only dismisses; the listener hears nothing.
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    private void select(int page) {
        // The sheet closes before the choice is reported, for both options. With no listener set,
        // the choice is dropped.
        dismiss();
        if (listener != null) {
            listener.onPageSelect(page);
        }
    }

    public interface OnPageSelectListener {
        void onPageSelect(int page);
    }
}
