/*
 * Shows a MoneyFragment inside the frame container and, one second later, passes it the current
 * user info, the VIP type from the intent and false.
 */
package cn.sd.ld.ui;

import android.os.Handler;

import app.base.AppViewModel;
import app.base.BaseActivity;

import cn.sd.ld.databinding.ActivityPayLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;

import com.prince.wz.R;

import money.MoneyFragment;

public class PayActivity extends BaseActivity<ActivityPayLayoutBinding, AppViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // A missing "vipType" extra falls back to 101.
        int vipType = getIntent().getIntExtra("vipType",101);
        final MoneyFragment fragment = new MoneyFragment();
        getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, fragment, "MoneyFragment")
                    .commit();
        // commit() only schedules the transaction, so the fragment call is posted 1000 ms later
        // rather than made straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.onResult(viewModel.getUserInfo(),vipType,false);
            }
        },1000);
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {

    }
}
