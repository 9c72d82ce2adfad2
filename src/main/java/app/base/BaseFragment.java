/*
 * Abstract fragment that inflates a data-binding layout, creates an AppViewModel subclass named by
 * its generic parameters, and runs initView, initData and initListener in that order inside
 * onCreateView. It observes eventLiveData with the view lifecycle owner, so delivery stops when
 * the view is destroyed even if the fragment lives on. "service_success" events go to
 * onServiceSuccess. The LiveData is added to the shared observer list, and onDestroy removes it.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.sd.ld.ui.bean.ServiceBean;

import event.EventMessage;

public abstract class BaseFragment<T extends ViewDataBinding, K extends AppViewModel> extends Fragment {
    public Context context;
    public K viewModel;
    public T binding;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, since the returned root is added by the
        // fragment framework.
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

        // 统一处理Event事件
        viewModel.getEventLiveData().observe(getViewLifecycleOwner(),this::onEvent);

        // 注册订阅者到AppViewModel
        viewModel.addEventObserver(viewModel.getEventLiveData());

        return binding.getRoot();
    }

    /**
     * event.type must not be null, since switching on a null String throws NullPointerException; a
     * "service_success" event must carry a ServiceBean, stored in the view model before
     * onServiceSuccess.
     */
    public void onEvent(EventMessage event){
        switch (event.type) {
            case "service_success":
                ServiceBean serviceBean = (ServiceBean) event.data;
                viewModel.setServiceBean(serviceBean);
                onServiceSuccess(serviceBean);
                break;
        }
    }

    public abstract void onServiceSuccess(ServiceBean result);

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
        // Scoped to this fragment's ViewModelStore, so each fragment gets its own instance, built
        // through the no-argument constructor.
        return (K) new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    @Override
    public void onDestroy() {
        //移除订阅者以及对象的引用
        viewModel.removeEventObserver(viewModel.getEventLiveData());
        // Unregistering happens in onDestroy rather than when the view is destroyed, so the entry
        // outlives the view.
        super.onDestroy();
    }
}
