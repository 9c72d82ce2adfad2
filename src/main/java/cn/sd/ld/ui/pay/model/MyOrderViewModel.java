/*
 * Loads the user's orders one page per call and posts each outcome to resultLive, as a "success"
 * event with the list or a "fail" event with the Throwable. The page and loading fields are
 * updated from the request callbacks.
 */
package cn.sd.ld.ui.pay.model;

import androidx.lifecycle.MutableLiveData;

import app.base.AppViewModel;

import cn.sd.ld.ui.bean.OrderBean;

import payment.PayRepository;

import java.util.List;

import event.EventMessage;

import http.HttpCallback;

public class MyOrderViewModel extends AppViewModel {
    public MutableLiveData<EventMessage> resultLive;
    public boolean loading;
    public PayRepository orderRepository;
    public int page;

    public MyOrderViewModel() {
        this.resultLive = new MutableLiveData<>();
        orderRepository = new PayRepository();
        page = 0;
    }

    public MutableLiveData<EventMessage> getResult() {
        return this.resultLive;
    }

    public void loadOrders() {
        // page starts at 0, so the first call asks for page 1. onError steps it back so the next
        // call retries the same page, while success leaves it advanced.
        page++;
        loading = true;
        orderRepository.getOrders(serviceBean.getUrl(), page, new HttpCallback<List<OrderBean>>() {
            @Override
            public void onError(Throwable throwable) {
                loading = false;
                page--;
                logError(throwable);
                EventMessage msg = createEvent("fail", throwable);
                resultLive.postValue(msg);
            }


            @Override
            public void onSuccess(List<OrderBean> data) {
                loading = false;

                EventMessage msg = createEvent("success", data);
                resultLive.postValue(msg);
            }
        });
    }

}
