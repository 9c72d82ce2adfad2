/*
 * Shows the user's order list in a vertical RecyclerView, with a loading dialog during the fetch
 * and a status notice for empty or failed results. Setup builds the title bar, dialog and adapter.
 * Data wiring then observes MyOrderViewModel's result LiveData and attaches click handlers, and
 * the listener step shows the dialog and starts loadOrders. Each result arrives in onOrderResult,
 * which switches between the list and a status notice. Tapping an order copies its order number,
 * and the title bar's right button opens the complaint screen.
 */
package cn.sd.ld.ui.pay;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;

import common.AppUtils;
import common.Logger;

import cn.sd.ld.databinding.ActivityMeOrderLayoutBinding;
import cn.sd.ld.databinding.ItemPayOrderLayoutBinding;
import cn.sd.ld.ui.bean.OrderBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.me.Feedback2Activity;
import cn.sd.ld.ui.pay.model.MyOrderViewModel;

import com.prince.wz.R;

import java.util.List;

import status.StatusHelperFactory;

import adapter.BindingListAdapter;
import adapter.DividerItemDecoration;

import dialog.LoadingDialog;

import event.EventMessage;

import network.ServiceException;

public class PayOrderActivity extends BaseActivity<ActivityMeOrderLayoutBinding, MyOrderViewModel> {

    public BindingListAdapter<OrderBean> adapter;
    public LoadingDialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_order_layout;
    }

    @Override
    public void initListener() {
        // loadingDialog is created in initView, so that must run first. onOrderResult dismisses the
        // dialog on both success and failure.
        loadingDialog.show(this.getSupportFragmentManager(), this.getClass().getSimpleName());
        viewModel.loadOrders();
    }

    @Override
    public void initData() {
        // Observing with the activity as owner delivers results only while it is active. The
        // success branch writes into the adapter, which initView creates.
        viewModel.getResult().observe(this, this::onOrderResult);

        adapter.setOnItemClickListener(this::onCopyClick);

        binding.tlt.setRightOnClick(this::onRightClick);
    }

    @Override
    public void initView() {
        binding.tlt.setTitle("我的订单");
        binding.tlt.setLeftBackImage();
        binding.tlt.setRightText("投诉");

        loadingDialog = LoadingDialog.newInstance("");

        adapter = new BindingListAdapter<>(ItemPayOrderLayoutBinding.class);
        adapter.setItemClickEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvOrder.setLayoutManager(layoutManager);
        binding.rvOrder.addItemDecoration(new DividerItemDecoration());
        binding.rvOrder.setAdapter(adapter);
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
        Logger.log("------------> location change " + this.getClass().getSimpleName());
        // Each loadOrders call advances the view model's page counter, so this requests the page
        // after the last one fetched rather than reloading the first page.
        if (null != viewModel) {
            viewModel.loadOrders();
        }
    }

    public void onOrderResult(EventMessage message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (message.type) {
            case "success":
                List<OrderBean> result = (List<OrderBean>) message.data;
                // A list with no items shows the "empty" notice; otherwise "" is passed as the
                // status.
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvOrder, Utils.isEmpty(result) ? "empty" : "");
                adapter.setData(result);
                break;
            // Any type other than "success" falls through to here, so every non-success message
            // must carry a Throwable as its data. A ServiceException picks the "service" notice,
            // and anything else picks "network".
            case "fail":
            default:
                Throwable exception = (Throwable) message.data;

                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvOrder, (exception instanceof ServiceException) ? "service" : "network");
                break;
        }
    }

    public void onCopyClick(View view, OrderBean bean, int position) {
        // The toast reports the boolean returned by Utils.copyText.
        boolean ok = Utils.copyText(bean.getOrderNo());
        AppUtils.showToast(ok ? "复制成功" : "复制失败！");
    }

    public void onRightClick(View v) {
        startActivity(new Intent(this, Feedback2Activity.class));
    }
}
