/*
 * Shows the nodes for one plan type in a single-choice list and returns the user's pick to the
 * hosting activity. initView reads the type and any earlier node from the arguments, then initData
 * shows the loading dialog and loads nodes for that type. onNodesLoaded marks the earlier node and
 * fills the list. Tapping a node selects it and confirms at once, finishing with RESULT_OK and the
 * node under node. The open-plan button finishes with result code -2 and the type instead, which
 * HomeFragment2 turns into a purchase page.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import cn.sd.ld.databinding.FragmentVipTypeLayoutBinding;
import cn.sd.ld.databinding.ItemNodesLayoutBinding;
import cn.sd.ld.ui.bean.NodeInfoBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.home.viewmodel.VIPTypeViewModel;

import com.prince.wz.R;

import java.util.List;

import adapter.BindingListAdapter;

import network.ServiceException;

import dialog.LoadingDialog;

import event.EventMessage;

import status.StatusHelperFactory;

import common.Logger;

public class PayTypes extends BaseFragment<FragmentVipTypeLayoutBinding, VIPTypeViewModel> {
    public LoadingDialog loadingDialog;
    public BindingListAdapter<NodeInfoBean> nodeAdapter;
    public String vipType;
    /**
     * Argument key for the plan type. HomeFragment2 compares that type against VIP_TYPE.
     */
    public static String TYPE_KEY = "type";
    public static String VIP_TYPE = "vip";
    public static String SVIP_TYPE = "svip";
    /**
     * The node passed in under node. It is used only to pre-mark the matching item once the list
     * loads.
     */
    public NodeInfoBean selectedNode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_type_layout;
    }

    @Override
    public void initData() {
        // Relies on initView having already created loadingDialog and read vipType.
        loadingDialog.show(getChildFragmentManager(), getClass().getSimpleName());
        viewModel.loadNodes(vipType);
    }

    @Override
    public void initListener() {
        viewModel.getResult().observe(this, this::onNodesLoaded);
        binding.btnChange.setOnClickListener(this::onConfirmClick);
        binding.btnOpen.setOnClickListener(this::onSelectTypeClick);
    }

    @Override
    public void initView() {
        vipType = getArguments().getString(TYPE_KEY);
        selectedNode = getArguments().getParcelable("node");
        nodeAdapter = new BindingListAdapter<>(ItemNodesLayoutBinding.class, this::onNodeItemClick);
        // Single-choice mode lets the adapter hold at most one selection. onNodeItemClick still
        // clears the old flag itself.
        nodeAdapter.setSingleChoice(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.rvVip.setLayoutManager(layoutManager);
        binding.rvVip.setAdapter(nodeAdapter);
        loadingDialog = LoadingDialog.newInstance("");


    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {

        Logger.log("------------> location change " + getClass().getSimpleName());

    }

    public void onConfirmClick(View view) {
        // Takes the first selected item. An empty list or no selection shows a toast and keeps the
        // screen open.
        List<NodeInfoBean> lists = nodeAdapter.getData();
        if (Utils.isEmpty(lists)) {
            Toast.makeText(getContext(), "请选择适合您的站点!", Toast.LENGTH_LONG).show();
            return;
        }
        NodeInfoBean node = null;
        for (NodeInfoBean data : lists) {
            if (data.isSelected()) {
                node = data;
                break;
            }
        }
        if (node == null) {
            Toast.makeText(getContext(), "请选择适合您的站点!", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("node", node);
        // The hosting activity returns RESULT_OK with the node, which HomeFragment2 handles under
        // request code 1000.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void onNodesLoaded(EventMessage msg) {
        // Dismisses only when the dialog is actually attached, so a result that arrives before it
        // shows does not fail.
        if (loadingDialog != null && loadingDialog.getDialog() != null) {
            loadingDialog.dismiss();
        }
        switch (msg.type) {
            case "success":
                List<NodeInfoBean> data = (List<NodeInfoBean>) msg.data;
                // An empty list gets the empty status, and a non-empty one gets an empty status
                // string. On fail, a ServiceException maps to service and any other Throwable to
                // network.
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvVip, Utils.isEmpty(data) ? "empty" : "");
                // Marks before setData so the first bind already shows the earlier choice.
                markSelectedNode(data);
                nodeAdapter.setData(data);
                nodeAdapter.notifyDataSetChanged();
                break;
            case "fail":
                Throwable e = (Throwable) msg.data;
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvVip, (e instanceof ServiceException ? "service" : "network"));
                break;
        }
    }

    public void onNodeItemClick(View v, NodeInfoBean data, int position) {
        // only one node stays selected: clear the previous selection first
        if (nodeAdapter != null && !Utils.isEmpty(nodeAdapter.getData())) {
            for (int i = 0; i < nodeAdapter.getData().size(); i++) {
                NodeInfoBean node = nodeAdapter.getData().get(i);
                if (node.isSelected()) {
                    node.setSelected(false);
                    nodeAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        // Selecting also confirms, so a single tap ends the screen with this node.
        data.setSelected(true);
        nodeAdapter.notifyItemChanged(position);
        onConfirmClick(v);

    }

    public void onSelectTypeClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", vipType);
        // Result code -2 makes HomeFragment2 open the purchase page for vipType.
        getActivity().setResult(-2, intent);
        getActivity().finish();

    }

    public final void markSelectedNode(List<NodeInfoBean> nodes) {
        // Matches by id with TextUtils.equals, so two null ids also count as a match. Only the
        // first match is marked.
        if (selectedNode == null || Utils.isEmpty(nodes)) {
            return;
        }
        for (NodeInfoBean node : nodes) {
            if (TextUtils.equals(node.getId(), selectedNode.getId())) {
                node.setSelected(true);
                return;
            }
        }
    }
}
