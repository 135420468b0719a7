package app.common;

import com.company.android.answercore.answer.bean.RspFresherRewardBean;

/**
 * The dialog's value is ignored. The coin total sent to the game comes from the interval response
 * bean.
 */
public final class IntervalRewardCoinCallback extends Lambda implements Callback1 {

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
