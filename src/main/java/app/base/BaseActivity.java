/*
 * Abstract activity that connects a data-binding layout to an AppViewModel subclass named by its
 * generic parameters. onCreate fixes portrait orientation and records the activity in the static
 * activities map. It then inflates getLayoutId, creates the view model and calls initView,
 * initData and initListener in that order, so subclasses can use binding and viewModel in all
 * three. Events posted to the view model's eventLiveData reach onEvent, and onDestroy undoes the
 * map entry and observer registration made in onCreate.
 */
package app.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.sd.ld.ui.bean.ServiceBean;

import com.prince.wz.R;

import java.util.HashMap;
import java.util.Map;

import event.EventMessage;

/**
 * Describe: 基 Activity, 尽量减少Activity处理逻辑(抽象 Activity 的共性)
 */
public abstract class BaseActivity<T extends ViewDataBinding, K extends AppViewModel> extends FragmentActivity {
    public K viewModel;
    public T binding;
    /**
     * Keyed by canonical class name, so one entry per activity class; a newer instance of the same
     * class replaces the older one, and onDestroy of either removes the entry.
     */
    public static Map<String, FragmentActivity> activities = new HashMap<>();
    public Bundle savedInstanceState;

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activities.put(getClass().getCanonicalName(), this);
        // 设置导航栏颜色
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_main));
        // Orientation and navigation bar colour are set before super.onCreate; the layout is bound
        // only after it.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // With a lifecycle owner, LiveData bound in the layout updates while the activity is
        // active.
        binding.setLifecycleOwner(this);

        // 沉浸状态栏
        setTransparentStatusBar();

        // 创建ViewModel
        viewModel = provideViewModel();
        // 拿到ViewDataBinding,初始化View
        initView();

        //初始化数据
        initData();

        // 初始化事件
        initListener();

        // 统一处理Event事件
        viewModel.getEventLiveData().observe(this,this::onEvent);

        // 注册订阅者到AppViewModel
        viewModel.addEventObserver(viewModel.getEventLiveData());
    }

    /**
     * event.type must not be null, since a switch on a null String throws NullPointerException;
     * only "service_success" is handled, its data must be a ServiceBean, and it is stored in the
     * view model before the hook runs.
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


    public final void setTransparentStatusBar() {
        // API 21+ lays content under a transparent status bar, API 19–20 sets the translucent
        // status flag, and older versions stay unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                //设置状态栏颜色为透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    /**
     * 创建 AppViewModel
     */
    public final K createViewModel() {
        // 从泛型参数中查找 AppViewModel 的子类
        Class modelClass = ClassUtils.findGenericClass(getClass(), AppViewModel.class);
        // NewInstanceFactory builds the class through its no-argument constructor, and the
        // instance is kept in this activity's ViewModelStore.
        return (K) new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }


    @Override
    public void onDestroy() {
        // Removes by class name, matching the key used in onCreate.
        activities.remove(this.getClass().getCanonicalName());
        //移除订阅者以及对象的引用
        viewModel.removeEventObserver(viewModel.getEventLiveData());
        super.onDestroy();
    }
}
