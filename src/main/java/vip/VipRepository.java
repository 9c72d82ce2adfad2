/*
 * Fetches the node list for one plan type through the shared signed POST.
 */
package vip;

import cn.sd.ld.ui.bean.NodeInfoBean;

import java.util.List;

import http.HttpCallback;
import repository.ApiRepository;

public class VipRepository extends ApiRepository {

    public void getNodesByType(String baseUrl, String type, HttpCallback<List<NodeInfoBean>> callback) {
        call(baseUrl, "/server/node/list", callback, "type", type);
    }
}
