/*
 * Loads the nodes for a type and caches each successful response in nodesByType. A later call for
 * the same type posts the cached list at once, without a request. Failures are not cached, so the
 * next call for that type tries again.
 */
package cn.sd.ld.ui.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.AppViewModel;

import cn.sd.ld.ui.bean.NodeInfoBean;

import event.EventMessage;

import http.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.VipRepository;

public class VIPTypeViewModel extends AppViewModel {
    public VipRepository repo = new VipRepository();

    public MutableLiveData<EventMessage> resultLive = new MutableLiveData<>();

    public Map<String, List<NodeInfoBean>> nodesByType = new HashMap<>();

    public MutableLiveData<EventMessage> getResult() {
        return resultLive;
    }

    public void loadNodes(String type) {
        if (nodesByType.containsKey(type)) {
            // A null list from an earlier success is cached too, because containsKey still returns
            // true for it.
            resultLive.postValue(createEvent("success", nodesByType.get(type)));
        } else {
            repo.getNodesByType(serviceBean.getUrl(), type, new HttpCallback<List<NodeInfoBean>>() {
                @Override
                public void onSuccess(List<NodeInfoBean> nodeInfoBeans) {
                    nodesByType.put(type, nodeInfoBeans);
                    resultLive.postValue(createEvent("success", nodeInfoBeans));
                }

                @Override
                public void onError(Throwable ex) {
                    logError(ex);
                    resultLive.postValue(createEvent("fail", ex));
                }
            });
        }
    }
}
