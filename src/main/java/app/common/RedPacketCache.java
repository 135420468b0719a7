package app.common;

import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;

/**
 * The home red packet list that the game shows.
 */
public final class RedPacketCache {
    public static final RedPacketCache INSTANCE = new RedPacketCache();

    public CocosHomeRedPacketListBean list;

    public CocosHomeRedPacketListBean get() {
        return list;
    }

    public void save(CocosHomeRedPacketListBean list) {
        this.list = list;
    }
}
