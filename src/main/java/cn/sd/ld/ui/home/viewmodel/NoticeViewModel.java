package cn.sd.ld.ui.home.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.t_2;

import account.UserRepository;

import app.base.AppViewModel;

import cn.sd.ld.ui.bean.NoticeBean;
import cn.sd.ld.ui.helper.Utils;

import com.tencent.mmkv.MMKV;

import event.EventMessage;

import http.HttpCallback;

import java.util.List;

import y4.f_2;

/**
 * Fetches notices into the "user_notice" store shared with HomeFragmentViewModel, which reads
 * "notice" and "CreateDate" from it.
 */
public class NoticeViewModel extends AppViewModel {

    public UserRepository repo = new UserRepository();

    public t_2<EventMessage> resultLive = new t_2<>();
    public MMKV store = MMKV.x("user_notice", MMKV.MULTI_PROCESS_MODE);

    public t_2<EventMessage> getResult() {
        return resultLive;
    }

    /**
     * Returns the list last saved by loadNotices; null when nothing is stored or the text cannot
     * be parsed.
     */
    public List<NoticeBean> getCachedNotices() {
        String notices = store.i("NoticeViewModel_notices", "");
        if (!TextUtils.isEmpty(notices)) {
            f_2 parser = new f_2();
            try {
                List<NoticeBean> beans = parser.j(notices, new e5.a_2<List<NoticeBean>>() {
                }.getType());
                return beans;
            } catch (Exception e) {

                return null;
            }
        }
        return null;
    }

    public void loadNotices() {
        repo.getNotices(owner.get(), new HttpCallback<List<NoticeBean>>() {
            @Override
            public void onSuccess(List<NoticeBean> noticeBeans) {
                if (!Utils.isEmpty(noticeBeans)) {
                    String s = (new f_2()).q(noticeBeans);
                    store.r("NoticeViewModel_notices", s);

                    store.q("notice", noticeBeans.get(0));

                    store.r("CreateDate", noticeBeans.get(0).getCreateDate());
                }
                // Posted as "success" even for a null or empty list.
                resultLive.o(createEvent("success", noticeBeans));
            }

            @Override
            public void onError(Throwable ex) {
                postError(ex);
                resultLive.o(createEvent("fail", ex));
            }
        });
    }
}
