/*
 * Shows either promotion items or reward records in one RecyclerView, chosen by two title-bar
 * tabs. Loading starts with fetchPromotions when listeners are set up. Each tab change shows the
 * loading dialog and calls fetchPromotions for the first tab or fetchRewards for any other.
 * Results of both requests come back as EventMessage objects through getResultLiveData2 to
 * handleResult, which closes the dialog and puts the matching adapter, data and status view in
 * place.
 */
package cn.sd.ld.ui;

import entity.PromotionInfo;
import entity.RewardInfo;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;

import cn.sd.ld.databinding.ActivityRewardLayoutBinding;
import cn.sd.ld.databinding.ItemPromoteLayoutBinding;
import cn.sd.ld.databinding.ItemRewardLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;
import cn.sd.ld.ui.widget.TitleBar2View;

import com.prince.wz.R;

import java.util.List;

import status.StatusHelperFactory;

import adapter.BindingListAdapter;
import adapter.DividerItemDecoration;

import dialog.LoadingDialog;

import event.EventMessage;

public class RewardActivity extends BaseActivity<ActivityRewardLayoutBinding, UserViewModel> {
    /**
     * Both adapters are built once and swapped on the same RecyclerView, depending on which result
     * arrived last.
     */
    public BindingListAdapter<RewardInfo> rewardAdapter;
    public BindingListAdapter<PromotionInfo.PromoteItem> promoteAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_layout;
    }

    @Override
    public void initListener() {
        // The dialog is only shown when it exists and is not already visible, so repeated requests
        // do not stack it.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        viewModel.fetchPromotions();
    }

    @Override
    public void initData() {
        viewModel.getResultLiveData2().observe(this, this::handleResult);
        binding.tlt.setOnTitleChangeListener(new TitleBar2View.OnTitleChangeListener() {
            @Override
            public void onTitleChange(final int position) {
                if (loadingDialog != null && !loadingDialog.isShowing())
                    loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                if (position == 0)
                    viewModel.fetchPromotions();
                else viewModel.fetchRewards();
            }
        });
    }


    @Override
    public void initView() {
        binding.tlt.setLeftItem("我的推广")
                .setRightItem("奖励明细");
        loadingDialog = LoadingDialog.newInstance("");
        promoteAdapter = new BindingListAdapter<>(ItemPromoteLayoutBinding.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvView.setLayoutManager(linearLayoutManager);
        binding.rvView.setItemAnimator(new DefaultItemAnimator()); // 设置动画
        binding.rvView.addItemDecoration(new DividerItemDecoration());
        rewardAdapter = new BindingListAdapter<>(ItemRewardLayoutBinding.class);
        // An intent "position" of 1 opens the rewards tab by simulating a click on title item 1
        // after 500 ms; any other value leaves the promotions tab that initListener loads.
        int position = getIntent().getIntExtra("position", 0);
        if (position == 1) {
            binding.tlt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tlt.onClickItem(null, position);
                }
            }, 500);
        }
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {

    }


    public void handleResult(EventMessage result) {
        // The dialog is dismissed before the null check, so every delivery, even a null one,
        // closes it.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        if (result == null) return;
        switch (result.type) {
            case "promotes_success":
                // The rlBuy view is shown only for promotions and hidden again when rewards
                // arrive.
                binding.rlBuy.setVisibility(View.VISIBLE);
                PromotionInfo promoteInfo = (PromotionInfo) result.data;
                // The notice view gets the "empty" status when there are no items; failures use
                // "network" instead.
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvView, Utils.isEmpty(promoteInfo.getItems()) ? "empty" : "");
                binding.setBean(promoteInfo);
                // The adapter is set again on every result because the other tab may have replaced
                // it on rvView.
                binding.rvView.setAdapter(promoteAdapter);
                promoteAdapter.setData(promoteInfo.getItems());
                promoteAdapter.notifyDataSetChanged();
                break;
            // Either request failing shows the network status; the adapter and data from the
            // previous result stay in place.
            case "promotes_fail":
            case "reward_fail":
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvView, "network");
                break;
            case "reward_success":
                binding.rlBuy.setVisibility(View.GONE);
                List<RewardInfo> rewards = (List<RewardInfo>) result.data;
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvView, Utils.isEmpty(rewards) ? "empty" : "");
                binding.rvView.setAdapter(rewardAdapter);
                rewardAdapter.setData(rewards);
                rewardAdapter.notifyDataSetChanged();
                break;
        }
    }
}
