package app.common;

import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;

/**
 * The dialog's value is ignored. The game's coin total is set from the response's coin, not from
 * its added coin.
 */
public final class HomeRedPacketCoinCallback extends Lambda implements Callback1 {

    public HomeRedPacketCoinCallback(RspCompleteHomeRedPacketBean bean) {
        super(1);
        this.bean = bean;
    }

    public final void awardCoins(int amt) {
        GameBridge.changeGoldCoin(this.bean.getCoin());
    }

    @Override
    public Object invoke(Object value) {
        this.awardCoins(((Number)value).intValue());
        return Unit.INSTANCE;
    }

    public final RspCompleteHomeRedPacketBean bean;


}
