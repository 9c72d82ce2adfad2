/*
 * Lists coupons passed in through the "coupon" extra and lets the user claim one by tapping it.
 * initView builds the adapter and dialogs, and initListener fills the adapter from the intent, so
 * it depends on initView having run first. A tap calls viewModel.getCoupon. The result comes back
 * through the observed live data, and a success shows a confirmation dialog.
 */
package cn.sd.ld.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.BindingListAdapter;
import adapter.DividerItemDecoration;

import app.base.BaseActivity;

import common.Logger;

import cn.sd.ld.databinding.ActivityCouponListLayoutBinding;
import cn.sd.ld.databinding.ItemCouponListLayoutBinding;
import cn.sd.ld.ui.bean.CouponBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.model.MainViewModel;

import com.prince.wz.R;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import event.EventMessage;

import java.util.ArrayList;

public class CouponListActivity extends BaseActivity<ActivityCouponListLayoutBinding, MainViewModel> {
    public BindingListAdapter<CouponBean> couponAdapter ;
    public LoadingDialog loadingDialog ;
    public ConfirmDialog tipDialog ;
    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list_layout;
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        // Without the extra, no data is ever set on the adapter.
        if(intent.hasExtra("coupon")){
            ArrayList<CouponBean> list = intent.getParcelableArrayListExtra("coupon");
            couponAdapter.setData(list);
        }
    }

    @Override
    public void initData() {
        viewModel.getResultLiveData2().observe(this,this::onCouponResult);
    }

    @Override
    public void initView() {
        Logger.log("------>跳转过来了。。");
        binding.tlt.setTitle("优惠券");
        binding.tlt.setLeftBackImage();
        // The adapter gets the row binding class and onCouponClick, which receives the tapped bean
        // and its position.
        couponAdapter = new BindingListAdapter<>(ItemCouponListLayoutBinding.class,this::onCouponClick);
        couponAdapter.setShowEmptyView(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvCoupon.addItemDecoration(new DividerItemDecoration());
        binding.rvCoupon.setLayoutManager(manager);
        binding.rvCoupon.setAdapter(couponAdapter);
        loadingDialog = LoadingDialog.newInstance("") ;
        tipDialog = ConfirmDialog.newInstance() ;
    }

    @Override
    public void onServiceSuccess(ServiceBean bean) {
        Logger.log("------------> location change " + getClass().getSimpleName());
    }

    public void onCouponResult(EventMessage message){
        // The dismiss runs for every result, so other result types just hide the spinner and show
        // nothing else.
        loadingDialog.dismiss();
        switch (message.type){
            case "GET_COUPON_success": /*获取到优惠券*/
                String text = "优惠券领取成功\n\n您可以前往我的优惠券进行查询，也可以在充值消费时进行抵扣！";
                // The "Coupon" suffix keeps this dialog's fragment tag separate from the loading
                // dialog's, which is the bare class name.
                tipDialog.setMessage(text).setTitle("提示").show(getSupportFragmentManager(),getClass().getSimpleName() + "Coupon");
                break;
        }

    }
    public void onCouponClick(View view,CouponBean bean,int pos){
        // Every tap sends a request. The dialog is shown first so that onCouponResult always has
        // one to dismiss.
        loadingDialog.show(getSupportFragmentManager(),getClass().getSimpleName());
        viewModel.getCoupon(bean.getCouponId());
    }
}
