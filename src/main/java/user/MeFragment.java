/*
 * One class builds the account tab for two main screens. The activity type picks the page layout
 * and the row layout, and views are looked up by id so either binding works. A fixed menu opens
 * one screen per row, the header shows the user id and both plan expiry dates, and the all-traffic
 * switch writes the routing mode to the view model. User data arrives through onResult and is
 * drawn by showUser, which also runs once while the view is built.
 */
package user;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import adapter.BindingListAdapter;
import app.base.BaseFragment;
import app.base.ResultCallback;
import cn.sd.ld.databinding.FragmentMyWzLayoutBinding;
import cn.sd.ld.databinding.ItemMeLayoutBinding;
import cn.sd.ld.databinding.ItemMeWzLayoutBinding;
import cn.sd.ld.ui.ChangeAccountActivity;
import cn.sd.ld.ui.DeviceOutHandlerActivity;
import cn.sd.ld.ui.MainWZActivity;
import cn.sd.ld.ui.RewardActivity;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UserInfoBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.home.NoticeActivity;
import cn.sd.ld.ui.me.QuestionActivity;
import cn.sd.ld.ui.me.RepairToolsActivity;
import cn.sd.ld.ui.me.UpdatePwdActivity;
import cn.sd.ld.ui.me.viewmodel.UserViewModel;
import cn.sd.ld.ui.pay.PayOrderActivity;
import com.prince.wz.R;
import common.AppUtils;

/**
 * The Me tab of every main screen (fragment_my_wz_layout in MainWZActivity, fragment_my_layout
 * elsewhere; both share the view ids read here).
 */
public class MeFragment extends BaseFragment<ViewDataBinding, UserViewModel> implements ResultCallback<UserInfoBean> {
    /**
     * Row labels. PAGES holds each label's screen at the same index, so both arrays must change
     * together.
     */
    public static final String[] ENTRIES = {"我的订单", "常见问题", "修复工具", "修改密码", "我的奖励"};
    public static final Class<?>[] PAGES = {PayOrderActivity.class, QuestionActivity.class, RepairToolsActivity.class, UpdatePwdActivity.class, RewardActivity.class};

    @Override
    public int getLayoutId() {
        // Must agree with the row layout chosen in initView and with the binding check in
        // initListener.
        return getActivity() instanceof MainWZActivity ? R.layout.fragment_my_wz_layout : R.layout.fragment_my_layout;
    }

    /**
     * Looks views up through the root view, because the binding class differs between the two
     * layouts; only ids present in both are read this way.
     */
    public <V extends View> V find(int id) {
        return binding.getRoot().findViewById(id);
    }

    @Override
    public void initView() {
        BindingListAdapter<String> adapter = new BindingListAdapter<>(getActivity() instanceof MainWZActivity
                ? ItemMeWzLayoutBinding.class : ItemMeLayoutBinding.class, this::onEntryClick);
        adapter.setData(Arrays.asList(ENTRIES));
        RecyclerView rvMe = find(R.id.rv_me);
        rvMe.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMe.setAdapter(adapter);
        CompoundButton swAll = find(R.id.sw_all);
        // The switch is set from the stored mode here. Its listener is attached in initListener,
        // so this initial state is not written back when initView runs first.
        swAll.setChecked(viewModel.isOpenAll());
        showUser(viewModel.getUserInfo());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        find(R.id.iv_copy).setOnClickListener(this::onCopyClick);
        // The two buttons differ only in the code passed to startPay.
        find(R.id.tv_vip_get).setOnClickListener(v -> AppUtils.startPay(getActivity(), 101));
        find(R.id.tv_svip_get).setOnClickListener(v -> AppUtils.startPay(getActivity(), 102));
        find(R.id.btn_change).setOnClickListener(v -> startActivity(new Intent(getContext(), ChangeAccountActivity.class).putExtra("isMain", true)));
        ((CompoundButton) find(R.id.sw_all)).setOnCheckedChangeListener((b, checked) -> viewModel.setRoutingMode(checked));
        // The notice row and the device button exist only in the WZ layout, so they are wired only
        // when that binding is in use.
        if (binding instanceof FragmentMyWzLayoutBinding) {
            ((FragmentMyWzLayoutBinding) binding).clTwo.setOnClickListener(v -> startActivity(new Intent(getContext(), NoticeActivity.class)));
            ((FragmentMyWzLayoutBinding) binding).btnRes.setOnClickListener(v -> startActivity(new Intent(getContext(), DeviceOutHandlerActivity.class).putExtra("isMain", true)));
        }
    }

    public void onCopyClick(View v) {
        // Copies whatever the id label currently shows, and the toast appears only when copyText
        // reports success.
        if (Utils.copyText(((TextView) find(R.id.tv_id)).getText().toString())) {
            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    public void onEntryClick(View v, String entry, int position) {
        // The position indexes PAGES directly, so it must stay below PAGES.length. That holds
        // while the adapter shows exactly ENTRIES.
        startActivity(new Intent(getContext(), PAGES[position]));
    }

    public void showUser(UserInfoBean user) {
        // A missing binding or user leaves the header unchanged.
        if (binding == null || user == null) return;
        ((TextView) find(R.id.tv_id)).setText(user.getUserId());
        ((TextView) find(R.id.tv_vip_time)).setText(user.getVipExpireDate());
        ((TextView) find(R.id.tv_svip_time)).setText(user.getSvipExpireDate());
    }

    @Override
    public void onResult(UserInfoBean bean, int state, boolean refresh) {
        // state and refresh are ignored, so every result redraws the header.
        showUser(bean);
    }

    @Override
    public void onServiceSuccess(ServiceBean result) {
    }
}
