/*
 * Fetches notices and caches them in the multi-process "user_notice" MMKV store that
 * HomeFragmentViewModel also reads. It stores the whole list as JSON, the first notice, and that
 * notice's create date. getCachedNotices parses the JSON back and returns null for an absent or
 * unparsable value.
 */
package cn.sd.ld.ui.home.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import account.UserRepository;

import app.base.AppViewModel;

import cn.sd.ld.ui.bean.NoticeBean;
import cn.sd.ld.ui.helper.Utils;

import com.tencent.mmkv.MMKV;

import event.EventMessage;

import http.HttpCallback;

import java.util.List;

import com.google.gson.Gson;

public class NoticeViewModel extends AppViewModel {

    public UserRepository repo = new UserRepository();

    public MutableLiveData<EventMessage> resultLive = new MutableLiveData<>();
    public MMKV store = MMKV.mmkvWithID("user_notice", MMKV.MULTI_PROCESS_MODE);

    public MutableLiveData<EventMessage> getResult() {
        return resultLive;
    }

    public List<NoticeBean> getCachedNotices() {
        String notices = store.decodeString("NoticeViewModel_notices", "");
        if (!TextUtils.isEmpty(notices)) {
            Gson parser = new Gson();
            try {
                return parser.fromJson(notices, new com.google.gson.reflect.TypeToken<List<NoticeBean>>() {
                }.getType());
            } catch (Exception e) {

                return null;
            }
        }
        return null;
    }

    public void loadNotices() {
        repo.getNotices(serviceBean.getUrl(), new HttpCallback<List<NoticeBean>>() {
            @Override
            public void onSuccess(List<NoticeBean> noticeBeans) {
                if (!Utils.isEmpty(noticeBeans)) {
                    String s = (new Gson()).toJson(noticeBeans);
                    store.encode("NoticeViewModel_notices", s);

                    // The first notice and its date become the baseline that
                    // HomeFragmentViewModel.loadNotices uses to hide the badge or suppress its
                    // dialog for that notice.
                    store.encode("notice", noticeBeans.get(0));

                    store.encode("CreateDate", noticeBeans.get(0).getCreateDate());
                }
                // "success" is posted even for a null or empty list, in which case nothing is
                // cached. setValue needs the callback to run on the main thread.
                resultLive.setValue(createEvent("success", noticeBeans));
            }

            @Override
            public void onError(Throwable ex) {
                logError(ex);
                resultLive.setValue(createEvent("fail", ex));
            }
        });
    }
}
