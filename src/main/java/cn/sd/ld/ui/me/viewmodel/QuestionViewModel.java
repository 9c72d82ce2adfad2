/*
 * View model that fetches the question list through UserRepository, using the service url held by
 * AppViewModel. It publishes the outcome to the questions LiveData.
 */
package cn.sd.ld.ui.me.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import account.UserRepository;
import app.base.AppViewModel;
import cn.sd.ld.ui.bean.QuestionBean;
import event.EventMessage;
import http.HttpCallback;

/**
 * Loads the common questions for QuestionActivity: "success" with the list, "fail" with the error.
 */
public class QuestionViewModel extends AppViewModel {
    public UserRepository repo = new UserRepository();
    public MutableLiveData<EventMessage> questions = new MutableLiveData<>();

    public MutableLiveData<EventMessage> getQuestions() {
        return questions;
    }

    public void loadQuestions() {
        repo.getQuestions(serviceBean.getUrl(), new HttpCallback<List<QuestionBean>>() {
            @Override
            public void onSuccess(List<QuestionBean> data) {
                // postValue works from any thread; if two posts land before the main thread runs,
                // observers see only the last one.
                questions.postValue(createEvent("success", data));
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                // The error is logged, then passed on unchanged as the data of the "fail" event.
                questions.postValue(createEvent("fail", e));
            }
        });
    }
}
