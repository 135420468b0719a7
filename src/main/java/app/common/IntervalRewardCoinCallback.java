/*
 * Coin dialog callback for the interval reward. The coin value held in the RspFresherRewardBean
 * reaches the game through GameBridge.changeGoldCoin, and unlike the fresher and level variants it
 * posts no follow-up event.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.company.android.answercore.answer.bean.RspFresherRewardBean;

public final class IntervalRewardCoinCallback extends Lambda implements Function1 {

    public IntervalRewardCoinCallback(RspFresherRewardBean bean) {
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

    public final RspFresherRewardBean bean;

}
