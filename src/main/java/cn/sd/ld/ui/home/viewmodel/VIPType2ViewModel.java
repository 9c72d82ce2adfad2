/*
 * Builds a fixed list of thirteen flag items in the instance initializer, each pairing a mipmap
 * icon with a literal display title. Every new instance gets its own list. count records the list
 * size once, right after the list is filled.
 */
package cn.sd.ld.ui.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.AppViewModel;

import cn.sd.ld.ui.bean.NodeInfoBean;

import com.prince.wz.R;

import event.EventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.VipRepository;

public class VIPType2ViewModel extends AppViewModel {
    public VipRepository repo = new VipRepository();

    public MutableLiveData<EventMessage> resultLive = new MutableLiveData<>();

    public Map<String, List<NodeInfoBean>> nodesMap = new HashMap<>();

    public List<FlagItem> items = new ArrayList<>();
    public int count;

    {
        FlagItem e = new FlagItem();
        e.iconRes = R.mipmap.flag_dota;
        e.title = "DOTA";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_hero;
        e.title = "英雄联盟";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_lushi;
        e.title = "炉石传说";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_pubg;
        e.title = "PUBG";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_shouwang;
        e.title = "守望先锋";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_wangzhe;
        e.title = "王者荣耀";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_baolei;
        e.title = "堡垒之夜";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_buluo;
        e.title = "部落冲突";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_cike;
        e.title = "刺客信条";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_shiming;
        e.title = "使命召唤";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_takefu;
        e.title = "逃离塔科夫";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_yuanshen;
        e.title = "原神";
        items.add(e);

        e = new FlagItem();
        e.iconRes = R.mipmap.flag_wushi;
        e.title = "狩猎巫师";
        items.add(e);

        // Fixed at 13 when the instance is built. Later changes to items do not update it, so code
        // that adds or removes entries must reset it.
        count = items.size();
    }

    /**
     * Plain holder. iconRes is an R.mipmap resource id, and title is literal text rather than a
     * string resource.
     */
    public static class FlagItem {
        public int iconRes;
        public String title;
    }
}
