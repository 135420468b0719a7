/*
 * Applies a fresher reward once its coin dialog calls back. The coin value stored in the
 * RspFresherRewardBean is sent to the game through GameBridge.changeGoldCoin. When the home data's
 * doing count is 3 or more, it then posts FresherRewardDialogEvent, which RewardActivity turns
 * into the fresher reward dialog.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.company.android.answercore.answer.bean.RspFresherRewardBean;
import com.company.baselib.api.RxBus;

public final class FresherRewardCoinCallback extends Lambda implements Function1 {

    public FresherRewardCoinCallback(RspFresherRewardBean bean) {
        super(1);
        this.bean = bean;
    }

    public final void awardCoins(int amt) {
        GameBridge.changeGoldCoin(this.bean.getCoin());
        if (AnswerTaskManager.INSTANCE.getHomeDateBean().getDoing() >= 3) {
            RxBus.getInstance().post2(new FresherRewardDialogEvent());
        }

    }

    @Override
    public Object invoke(Object value) {
        this.awardCoins(((Number)value).intValue());
        return Unit.INSTANCE;
    }

    public final RspFresherRewardBean bean;

}
