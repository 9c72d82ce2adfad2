/*
 * Requests one node's details by id through the shared signed POST. The public key field is read
 * from outside this class, and the home test replaces it to force a failed decryption.
 */
package node;

import cn.sd.ld.ui.bean.NodeInfoBean;

import http.HttpCallback;
import repository.ApiRepository;

public class NodeRepository extends ApiRepository {
    /**
     * The server encrypts node configs with this key (util.CipherUtils).
     */
    public String key = "wz-node-config-key";

    public void getNodeInfo(String baseUrl, String nodeId, HttpCallback<NodeInfoBean> callback) {
        call(baseUrl, "/server/node/info", callback, "nodeId", nodeId);
    }
}
