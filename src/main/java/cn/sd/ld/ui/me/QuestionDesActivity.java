/*
 * Shows one question's answer: initView sets the title bar and binds the QuestionBean that
 * QuestionActivity sent under the "question" extra to the layout, while the other hooks do
 * nothing.
 */
package cn.sd.ld.ui.me;

import app.base.BaseActivity;

import common.Logger;

import cn.sd.ld.databinding.ActivityQuestionDesLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.me.viewmodel.QuestionViewModel;

import com.prince.wz.R;

public class QuestionDesActivity extends BaseActivity<ActivityQuestionDesLayoutBinding, QuestionViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_question_des_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.tlt.setTitle("Q&A");
        binding.tlt.setLeftBackImage();
        // If the extra is absent, null is bound and the layout shows no question.
        binding.setDB(getIntent().getParcelableExtra("question"));
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
        Logger.log("------------> location change " + getClass().getSimpleName());
    }
}
