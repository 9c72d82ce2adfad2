/*
 * handleConnState picks the default or saved node id, fetches that node through nodeRepo and, when
 * the node has a positive expiry and its config decrypts, replaces the stored servers with the
 * comma-separated configs. onServiceState is registered with VpnStateManager and later reports the
 * service outcome, clearing the imported servers once the service is connected. The connecting
 * flag links the two: stop codes are ignored while it is set, and the empty-node path and every
 * failure path after the lookup clear it. loadNotices reads the "user_notice" store that
 * NoticeViewModel writes, comparing cached and fresh notices to post SHOW_RED or HIDE_RED and to
 * set showDialog.
 */
package cn.sd.ld.ui.home.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import repository.LoginRepository;

import cn.sd.ld.ui.bean.CouponV2Bean;
import cn.sd.ld.ui.bean.NodeInfoBean;
import cn.sd.ld.ui.bean.NoticeBean;
import cn.sd.ld.ui.bean.UserLoginBean;
import cn.sd.ld.ui.helper.Utils;
import cn.sd.ld.ui.model.MainViewModel;

import com.tencent.mmkv.MMKV;
import com.v2ray.ang.util.MmkvManager;

import config.ConfigImporter;

import event.EventMessage;

import http.HttpCallback;
import network.ServiceException;

import java.util.List;

import node.NodeRepository;

import util.CipherUtils;
import common.Logger;

import vpn.VpnStateManager;

import com.google.gson.Gson;

/**
 * Home screen state: fetches the chosen node's config, imports it as servers, tracks connection
 * state and decides whether the notice dialog shows. Results go out as EventMessage types on
 * resultLive and loginResult.
 */
public class HomeFragmentViewModel extends MainViewModel {
    /**
     * Nothing in this class sets this to true. A success code 31 clears it, and so does each
     * failure branch of handleConnState.
     */
    public boolean connecting;
    /**
     * Starts true and is only read here. Being volatile, a write made on one thread is seen by
     * readers on any other thread.
     */
    public volatile boolean ready = true;
    /**
     * First notice from the most recent non-empty loadNotices response. It is null until that
     * response arrives.
     */
    public NoticeBean notice;
    /**
     * Written only by loadNotices. It keeps its old value when that call returns early with
     * HIDE_RED or fails.
     */
    public boolean showDialog;
    public MutableLiveData<EventMessage> resultLive = new MutableLiveData<>();
    /**
     * When true, handleConnState uses getDefNode() and saveSelectedNode does nothing. When false,
     * it uses selectedNode.
     */
    public boolean useDefaultNode = true;
    /**
     * Holds the value importConfigs returns in startVpn.
     */
    public String selectedServerGuid;
    public NodeRepository nodeRepo = new NodeRepository();
    public LoginRepository loginRepo = new LoginRepository();
    /**
     * Same MMKV id and multi-process mode as NoticeViewModel.store, so keys written there
     * ("notice", "CreateDate", "NoticeViewModel_notices") are visible here.
     */
    public MMKV noticeStore = MMKV.mmkvWithID("user_notice", MMKV.MULTI_PROCESS_MODE);
    /**
     * Set from the last node lookup. 0 means the expiry was missing, and handleConnState then
     * reports "dis-time".
     */
    public long vipExpireTime = 0;
    /**
     * Read once when the view model is built. saveSelectedNode writes the store but not this
     * field.
     */
    public NodeInfoBean selectedNode = userInfoStore.decodeParcelable("select_node_key", NodeInfoBean.class);

    public boolean noticeDialogAllowed;

    public MutableLiveData<EventMessage> loginResult = new MutableLiveData<>();


    /**
     * Until this runs, service state changes reach nothing in this class. onServiceState uses
     * postValue, so it may be called off the main thread.
     */
    public void registerStateListener() {
        VpnStateManager.getInstance().addListener(this::onServiceState);
    }

    // 31 reports a connected service, the other handled codes a stopped or failed one
    private void onServiceState(int state) {
        switch (state) {
            case 2:
            case 12:
            case 32:
            case 41: {
                // A stop or failure code arriving while a connection attempt is in progress is not
                // reported as "dis".
                if (isConnecting()) return;
                EventMessage eventMessage = new EventMessage();
                eventMessage.type = "dis";
                resultLive.postValue(eventMessage);
            }
            break;
            case 31: {
                EventMessage eventMessage = new EventMessage();
                eventMessage.type = "success";
                resultLive.postValue(eventMessage);
                Logger.log("----> 连接成功， 删除配置项");
                // The imported configs are removed from MMKV storage once the service reports
                // connected.
                clearServers();
                setConnecting(false);
            }
            break;
            default:
        }
    }

    public void logout() {
        userRepo.logout();
    }

    public boolean isLoggedIn() {
        return userRepo.isLoggedIn();
    }

    /**
     * Both results use LiveData.setValue, which only works when HttpCallback runs on the main
     * thread.
     */
    public void loadCoupon() {
        userRepo.getCouponV2(serviceBean.getUrl(), new HttpCallback<CouponV2Bean>() {
            @Override
            public void onSuccess(CouponV2Bean couponV2Bean) {
                getResultLiveData2().setValue(createEvent("COUPON_V2_success", couponV2Bean));
            }

            @Override
            public void onError(Throwable ex) {
                logError(ex);
                getResultLiveData2().setValue(createEvent("COUPON_V2_fail", ""));
            }
        });
    }

    /**
     * Result goes to loginResult: a null bean or empty token becomes a ServiceException with no
     * type, and an error carries the throwable.
     */
    public void login(String inviteCode) {
        // Loads serviceBean when absent, because the request below needs serviceBean.getUrl().
        if (serviceBean == null)
            loadCachedData();
        loginRepo.login(serviceBean.getUrl(), inviteCode, new HttpCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean userLoginBean) {
                EventMessage r;
                if (userLoginBean == null || TextUtils.isEmpty(userLoginBean.getToken())) {
                    r = new EventMessage();
                    r.data = new ServiceException();
                } else {
                    // Persists the bean and sets the token before posting, so an observer of
                    // login_success finds both already stored.
                    userInfoStore.encode("user_login", userLoginBean);
                    loginRepo.setToken(userLoginBean.getToken());
                    r = createEvent("login_success", userLoginBean);
                }
                loginResult.postValue(r);
            }

            @Override
            public void onError(Throwable ex) {
                EventMessage r = new EventMessage();
                r.data = ex;
                loginResult.postValue(r);
            }
        });
    }

    /**
     * Example: connState 0, useDefaultNode true, and a saved default node with id "n1" post
     * "start" and request "n1". A reply with expire time "5" and a config that decrypts to "a,b"
     * calls startVpn({"a","b"}) and posts "start_vpn".
     */
    public void handleConnState(int connState) {

        EventMessage response = new EventMessage();

        // A value of 1 posts "dis" at once. The values -1, 0, 3 and 4 go on to the node lookup.
        // Any other value returns without posting anything.
        switch (connState) {
            case 1:
                response.type = "dis";
                resultLive.postValue(response);
                return;
            case -1:
            case 0:
            case 3:
            case 4:
                break;
            default:
                return;
        }

        String nodeId;
        if (useDefaultNode) {
            // Requires a node saved under "defNode" through saveDefNode, because the decoded bean
            // is dereferenced directly.
            nodeId = getDefNode().getId();
        } else {
            // A null selectedNode gives an empty id, which leads to the "empty" event below.
            nodeId = selectedNode != null ? selectedNode.getId() : "";
        }
        Logger.log("节点：is del = " + useDefaultNode + "nodeId =" + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            setConnecting(false);
            response.type = "empty";
            resultLive.postValue(response);
            return;
        }

        // The same response object is posted again once the request finishes. postValue delivers
        // only the latest pending value, so an observer may see only the final type.
        response.type = "start";
        resultLive.postValue(response);
        nodeRepo.getNodeInfo(serviceBean.getUrl(), nodeId, new HttpCallback<NodeInfoBean>() {
            @Override
            public void onSuccess(NodeInfoBean nodeInfoBean) {
                updateExpireTime(nodeInfoBean);
                // Only a positive expiry is required here; it is not compared with the current
                // time. A config is also required.
                if (vipExpireTime > 0 && !TextUtils.isEmpty(nodeInfoBean.getConfig())) {
                    // The config is decrypted with nodeRepo.key; an empty result ends as "dis".
                    String decrypted = CipherUtils.decrypt(nodeInfoBean.getConfig(), nodeRepo.key);
                    if (!TextUtils.isEmpty(decrypted)) {
                        // Each comma-separated piece is passed as one config to the importer.
                        String[] configs = decrypted.split(",");
                        if (configs != null || configs.length > 0) {
                            startVpn(configs);
                            response.type = "start_vpn";
                        } else {
                            setConnecting(false);
                            response.type = "dis";
                        }
                    } else {
                        setConnecting(false);
                        response.type = "dis";
                    }

                } else {
                    setConnecting(false);
                    response.type = "dis-time";
                    // "dis-time" carries the node's expire date for display.
                    response.data = nodeInfoBean.getExpireDate();
                }
                resultLive.postValue(response);
            }

            @Override
            public void onError(Throwable ex) {
                setConnecting(false);
                response.type = "throwable";
                response.data = ex;
                resultLive.postValue(response);
                logError(ex);
            }
        });
    }

    /**
     * Removes every stored server first, so only the new configs remain. The importer is chosen by
     * ConfigImporter.of(configs[0]). Nothing in this method starts a service.
     */
    public void startVpn(String[] configs) {
        if (configs == null || configs.length == 0) return;
        clearServers();
        selectedServerGuid = ConfigImporter.of(configs[0]).importConfigs(configs);
    }

    /**
     * Removes every server id in the list that MmkvManager decodes. A null or empty list does
     * nothing.
     */
    public final void clearServers() {
        List<String> servers = MmkvManager.INSTANCE.decodeServerList();
        if (!Utils.isEmpty(servers)) {
            for (int i = 0; i < servers.size(); i++) {
                MmkvManager.INSTANCE.removeServer(servers.get(i));
            }
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public final void updateExpireTime(NodeInfoBean nodeInfoBean) {
        // A missing expiry reads as 0, which handleConnState treats as expired. A non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        vipExpireTime = TextUtils.isEmpty(nodeInfoBean.getExpireTime()) ? 0 : Long.parseLong(nodeInfoBean.getExpireTime());
    }

    public void setUseDefaultNode(boolean useDefaultNode) {
        this.useDefaultNode = useDefaultNode;
    }

    /**
     * The store is written only when useDefaultNode is false. The selectedNode field is not
     * updated, so handleConnState keeps the older node until the view model is recreated.
     */
    public void saveSelectedNode(NodeInfoBean node) {
        if (!useDefaultNode)
            userInfoStore.encode("select_node_key", node);

    }

    /**
     * The JSON list is stored under the key that NoticeViewModel.getCachedNotices reads. A null or
     * empty response changes nothing and posts no event.
     */
    public void loadNotices() {
        userRepo.getNotices(serviceBean.getUrl(), new HttpCallback<List<NoticeBean>>() {
            @Override
            public void onSuccess(List<NoticeBean> noticeBeans) {
                if (!Utils.isEmpty(noticeBeans)) {
                    String s = (new Gson()).toJson(noticeBeans);
                    Logger.log("=====>>" + s);
                    noticeStore.encode("NoticeViewModel_notices", s);

                    notice = noticeBeans.get(0);
                    NoticeBean cachedNotice = getCachedNotice();

                    // No notice is cached by NoticeViewModel yet. The dialog shows the first time
                    // noticeDialogAllowed is set, and later only when the first notice's date
                    // differs from the one kept under "null_notice".
                    if (cachedNotice == null) {
                        showDialog = !noticeStore.decodeBool("isShowDialog", false)
                                && noticeDialogAllowed;
                        if (showDialog) {
                            noticeStore.encode("isShowDialog", true);
                        } else {
                            NoticeBean nullNotice = noticeStore.decodeParcelable("null_notice", NoticeBean.class);
                            if (nullNotice != null) {
                                if (!nullNotice.getCreateDate().equals(notice.getCreateDate())) {
                                    showDialog = true;
                                }
                            }
                        }

                        // Always overwritten with the current first notice in this branch, so the
                        // next call compares against the latest date.
                        noticeStore.encode("null_notice", notice);

                    } else {
                        // The fresh first notice matches the one NoticeViewModel cached, so the
                        // badge is hidden and showDialog keeps its previous value.
                        if (cachedNotice.getCreateDate().equals(notice.getCreateDate())) {
                            getResultLiveData2().setValue(createEvent("HIDE_RED", ""));
                            return;
                        }
                        // Example: cached date "A", fresh "B" and an empty "CreateDate" show the
                        // dialog and store "B". A later call with the same dates finds "B" stored
                        // and leaves showDialog false. SHOW_RED is posted in both cases.
                        String createTime = noticeStore.decodeString("CreateDate", "");
                        if (!TextUtils.isEmpty(createTime) && createTime.equals(notice.getCreateDate())) {
                            showDialog = false;
                        } else {
                            showDialog = true;
                            noticeStore.encode("CreateDate", notice.getCreateDate());
                        }
                    }


                    // Posted whenever the cached and fresh dates differ, whether or not showDialog
                    // ended true.
                    getResultLiveData2().setValue(createEvent("SHOW_RED", ""));
                }
            }

            // Errors are dropped. No event is posted, and notice and showDialog keep their earlier
            // values.
            @Override
            public void onError(Throwable ex) {

            }

        });
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setNoticeDialogAllowed(boolean noticeDialogAllowed) {
        this.noticeDialogAllowed = noticeDialogAllowed;
    }

    /**
     * Returns null when no node has been saved under "defNode".
     */
    public NodeInfoBean getDefNode() {
        return userInfoStore.decodeParcelable("defNode", NodeInfoBean.class);
    }

    public void saveDefNode(NodeInfoBean node) {
        userInfoStore.encode("defNode", node);
    }

    public boolean isReady() {
        return ready;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public MutableLiveData<EventMessage> getLoginResult() {
        return loginResult;
    }

    /**
     * Reads the "notice" key. In this code only NoticeViewModel.loadNotices writes that key.
     */
    public NoticeBean getCachedNotice() {
        return noticeStore.decodeParcelable("notice", NoticeBean.class);
    }

    public MutableLiveData<EventMessage> getResult() {
        return resultLive;
    }

    public NoticeBean getNotice() {
        return notice;
    }

}
