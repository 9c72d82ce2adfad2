/*
 * Loads and lists common questions, and opens a detail screen for a tapped question. initView
 * builds the title bar, the loading dialog and a vertical RecyclerView backed by a binding
 * adapter. initData subscribes onQuestionsLoaded to the view model's question LiveData.
 * initListener then shows the dialog and starts the load. Each result dismisses the dialog and
 * either fills the list or shows a status view. onServiceSuccess triggers a fresh load without the
 * dialog.
 */
package cn.sd.ld.ui.me;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;

import common.Logger;

import cn.sd.ld.databinding.ActivityQuestLayoutBinding;
import cn.sd.ld.databinding.ItemQuestLayoutBinding;
import cn.sd.ld.ui.bean.QuestionBean;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.me.viewmodel.QuestionViewModel;

import com.prince.wz.R;

import java.util.List;

import status.StatusHelperFactory;

import adapter.BindingListAdapter;
import adapter.DividerItemDecoration;

import dialog.LoadingDialog;

import event.EventMessage;

import network.ServiceException;

public class QuestionActivity extends BaseActivity<ActivityQuestLayoutBinding, QuestionViewModel> {
    private LoadingDialog loadingDialog;
    private BindingListAdapter<QuestionBean> questionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quest_layout;
    }

    @Override
    public void initListener() {
        // loadingDialog is created in initView, so initView must have run before this or the call
        // throws a NullPointerException; the dialog's tag is the class's simple name.
        loadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        viewModel.loadQuestions();
    }

    @Override
    public void initData() {
        // Passing the activity as LifecycleOwner ties delivery to its lifecycle, so results
        // arriving after it is destroyed are not delivered.
        viewModel.getQuestions().observe(this, this::onQuestionsLoaded);
    }

    @Override
    public void initView() {
        binding.tlt.setTitle("常见问题");
        binding.tlt.setLeftBackImage();

        loadingDialog = LoadingDialog.newInstance("");
        questionAdapter = new BindingListAdapter<>(ItemQuestLayoutBinding.class, this::onItemClick);
        questionAdapter.setItemClickEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvQuestion.setLayoutManager(layoutManager);
        binding.rvQuestion.addItemDecoration(new DividerItemDecoration());
        binding.rvQuestion.setAdapter(questionAdapter);
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
        Logger.log("------------> location change " + getClass().getSimpleName());
        // Guards against the callback arriving before the view model is attached.
        if(viewModel != null) {
            viewModel.loadQuestions();
        }
    }

    public void onQuestionsLoaded(EventMessage eventMessage) {
        // A reload started by onServiceSuccess never shows the dialog, so dismiss only when it is
        // actually on screen.
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        switch (eventMessage.type) {
            case "success":
                // Unchecked cast; relies on the view model putting a List<QuestionBean> in data
                // for "success".
                List<QuestionBean> data = (List<QuestionBean>)eventMessage.data;
                // An empty or missing list passes "empty" to the status helper; a list of 3 items
                // passes "" and the list is shown.
                StatusHelperFactory.getHelper().showStatus(binding.notice,binding.rvQuestion, Utils.isEmpty(data)? "empty" : "");
                questionAdapter.setData(data);
                questionAdapter.notifyDataSetChanged();
                break;

            case "fail":
                Throwable th = (Throwable)eventMessage.data;
                // A ServiceException maps to the "service" status, while any other Throwable maps
                // to "network"; the old list data is left in the adapter.
                StatusHelperFactory.getHelper().showStatus(binding.notice,binding.rvQuestion, th instanceof ServiceException? "service" : "network");
                break;
        }
    }

    public void onItemClick(View view, QuestionBean data, int pos){
        Intent intent = new Intent(this, QuestionDesActivity.class);
        // QuestionDesActivity reads this back with getParcelableExtra, so QuestionBean must be
        // Parcelable for the detail screen to receive it.
        intent.putExtra("question", data);
        startActivity(intent);
    }
}
