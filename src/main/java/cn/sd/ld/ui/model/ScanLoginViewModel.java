/*
 * Submits a scanned code to the login endpoint at the current service URL and reports the outcome
 * on resultLive as an EventMessage typed "success" or "fail", with no data attached. postValue is
 * used for both outcomes, so delivery does not depend on the callback's thread.
 */
package cn.sd.ld.ui.model;

import androidx.lifecycle.MutableLiveData;

import repository.LoginRepository;

import app.base.AppViewModel;

import event.EventMessage;

import http.HttpCallback;

public class ScanLoginViewModel extends AppViewModel {

    public LoginRepository loginRepo = new LoginRepository();
    public MutableLiveData<EventMessage> resultLive = new MutableLiveData<>();


    public MutableLiveData<EventMessage> getResult() {
        return resultLive;
    }

    public void loginWithScanCode(String scanCode) {
        loginRepo.submitScanCode(serviceBean.getUrl(), scanCode, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                EventMessage message = new EventMessage();
                message.type = "success";
                resultLive.postValue(message);
            }

            @Override
            public void onError(Throwable e) {
                EventMessage error = new EventMessage();
                error.type = "fail";
                resultLive.postValue(error);
                // The failure event is posted before the error is logged.
                logError(e);
            }
        });
    }
}
