/*
 * Coin dialog callback for a completed home red packet. On invoke it casts the boxed argument to
 * Number, then sends the coin value from the stored RspCompleteHomeRedPacketBean to
 * GameBridge.changeGoldCoin, and it posts no further event.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;

public final class HomeRedPacketCoinCallback extends Lambda implements Function1 {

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
