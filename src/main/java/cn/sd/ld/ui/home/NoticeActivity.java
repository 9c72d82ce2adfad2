/*
 * Notice list screen. initListener shows a loading dialog and asks NoticeViewModel to load.
 * onNoticesLoaded observes the view model's result, closes the dialog, then shows either the list
 * or a status view for empty, service or network trouble.
 */
package cn.sd.ld.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import adapter.BindingListAdapter;
import adapter.DividerItemDecoration;
import app.base.BaseActivity;
import cn.sd.ld.databinding.ActivityNoticeLayoutBinding;
import cn.sd.ld.databinding.ItemNoticeLayoutBinding;
import cn.sd.ld.ui.bean.NoticeBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.home.viewmodel.NoticeViewModel;
import com.prince.wz.R;
import dialog.LoadingDialog;
import event.EventMessage;
import network.ServiceException;
import status.StatusHelperFactory;

/**
 * The notice list; loading stores the notices so the home screen knows them as seen.
 */
public class NoticeActivity extends BaseActivity<ActivityNoticeLayoutBinding, NoticeViewModel> {
    private LoadingDialog loadingDialog;
    private BindingListAdapter<NoticeBean> noticeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_layout;
    }

    @Override
    public void initView() {
        binding.tlt.setTitle("公告");
        binding.tlt.setLeftBackImage();
        // Created once in initView, then shown by initListener while the notices load.
        loadingDialog = LoadingDialog.newInstance("");
        noticeAdapter = new BindingListAdapter<>(ItemNoticeLayoutBinding.class);
        binding.rvNotice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvNotice.addItemDecoration(new DividerItemDecoration());
        binding.rvNotice.setAdapter(noticeAdapter);
    }

    @Override
    public void initData() {
        // LiveData delivers only while this activity is at least started, and drops the observer
        // when the activity is destroyed.
        viewModel.getResult().observe(this, this::onNoticesLoaded);
    }

    @Override
    public void initListener() {
        loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        viewModel.loadNotices();
    }

    public void onNoticesLoaded(EventMessage message) {
        // Checked first so a later result does not try to dismiss a dialog that is already closed.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (message.type) {
            case "success":
                List<NoticeBean> data = (List<NoticeBean>) message.data;
                // Null or empty data selects the "empty" status; any other list passes an empty
                // status string.
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvNotice, Utils.isEmpty(data) ? "empty" : "");
                noticeAdapter.setData(data);
                // The whole list is replaced and redrawn at once, with no per-item change
                // tracking.
                noticeAdapter.notifyDataSetChanged();
                break;
            case "fail":
                // A ServiceException selects "service"; any other failure object, including null,
                // selects "network". Other message types only close the dialog.
                StatusHelperFactory.getHelper().showStatus(binding.notice, binding.rvNotice, message.data instanceof ServiceException ? "service" : "network");
                break;
        }
    }

    @Override
    public void onServiceSuccess(ServiceBean result) {
    }
}
