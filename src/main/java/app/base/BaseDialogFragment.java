/*
 * Abstract dialog fragment that shows a data-binding layout inside a NoLeakDialog and pairs it
 * with an AppViewModel subclass named by its generic parameters. onCreateView builds the binding
 * and view model and then calls initView, initData and initListener in that order. The showing
 * flag is set by show and cleared by dismiss, onDismiss, onPause and onDestroy. Unlike the base
 * activity and fragment, this class neither observes nor registers eventLiveData.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.sd.ld.ui.widget.NoLeakDialog;

import com.prince.wz.R;

public abstract class BaseDialogFragment<T extends ViewDataBinding, K extends AppViewModel> extends DialogFragment {
    public Context context;
    public K viewModel;

    public T binding;

    /**
     * True from show until dismiss, onDismiss, onPause or onDestroy clears it.
     */
    public boolean showing;

    /**
     * Subclasses override this to place the dialog; the value is passed to NoLeakDialog.
     */
    public int getGravity(){
        return Gravity.CENTER;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause even if the dialog stays visible, so showing reflects only an active,
        // unpaused dialog.
        this.showing = false;
    }

    @Override
    public void dismiss() {
        this.showing = false;
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createLoadingDialog();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set before super.show so the flag is already true while the fragment transaction is
        // pending.
        this.showing = true;
        super.show(manager, tag);
    }

    public Dialog createLoadingDialog(){
        // Uses the MyLoadingDialog style and getGravity; setDialogFragment links the dialog back
        // to this fragment.
        return new NoLeakDialog(getContext(), R.style.MyLoadingDialog, getGravity()).setDialogFragment(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Not attached to container; the root is returned for the fragment framework to add.
       binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        //需要使用 LiveData，这行必备
        binding.setLifecycleOwner(this);

        // 创建ViewModel
        viewModel = provideViewModel();
        // 拿到ViewDataBinding,初始化View
        initView();

        //初始化数据
        initData();

        // 初始化事件
        initListener();

        return binding.getRoot();
    }

    /**
     * @return 创建AppViewModel
     */
    public K provideViewModel() {
        return createViewModel();
    }


    /**
     * @return 需要初始化的布局 Layout Id
     */
    public abstract int getLayoutId();

    /**
     * 初始化 布局
     */
    public abstract void initView();


    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public abstract void initListener();
    /**
     * 创建 AppViewModel
     */
    public final K createViewModel() {
        // 从泛型参数中查找 AppViewModel 的子类
        Class modelClass = ClassUtils.findGenericClass(getClass(), AppViewModel.class);
        // The view model is scoped to this dialog fragment rather than the host activity and is
        // built through its no-argument constructor.
        return (K) new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    @Override
    public void onDestroy() {
        this.showing = false;
        super.onDestroy();
    }
}
