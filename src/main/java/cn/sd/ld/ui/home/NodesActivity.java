/*
 * Screen holding two PayTypes pages, VIP first and SVIP second, in a pager that only the title bar
 * can switch. Each page receives its plan type plus the "node" parcelable taken from this
 * activity's own Intent. A title tap passes its position straight to the pager, so the title items
 * and the pages must stay in the same order.
 */
package cn.sd.ld.ui.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import adapter.PagerAdapter;
import app.base.BaseActivity;
import app.home.PayTypes;
import cn.sd.ld.databinding.ActivityNodesLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.home.viewmodel.VIPTypeViewModel;
import cn.sd.ld.ui.widget.TitleBar2View;
import com.prince.wz.R;

/**
 * Node choice: one PayTypes page per plan type. PayTypes finishes this screen with its result.
 */
public class NodesActivity extends BaseActivity<ActivityNodesLayoutBinding, VIPTypeViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_nodes_layout;
    }

    @Override
    public void initView() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(newPage(PayTypes.VIP_TYPE));
        pages.add(newPage(PayTypes.SVIP_TYPE));
        binding.pageNodes.setAdapter(new PagerAdapter(this, pages));
        // Swiping is disabled so the pager cannot drift out of step with the selected title item.
        binding.pageNodes.setUserInputEnabled(false);
        binding.tlt.setLeftItem("VIP").setRightItem("SVIP");
    }

    private Fragment newPage(String type) {
        Bundle args = new Bundle();
        args.putString(PayTypes.TYPE_KEY, type);
        // When the Intent has no "node" extra, getParcelableExtra returns null, and that null is
        // passed on to the page.
        args.putParcelable("node", getIntent().getParcelableExtra("node"));
        PayTypes page = new PayTypes();
        page.setArguments(args);
        return page;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.tlt.setOnTitleChangeListener(new TitleBar2View.OnTitleChangeListener() {
            @Override
            public void onTitleChange(int position) {
                // Position 0 is the left item (VIP) and 1 the right item (SVIP), matching the
                // order in which the pages were added.
                binding.pageNodes.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onServiceSuccess(ServiceBean result) {
    }
}
