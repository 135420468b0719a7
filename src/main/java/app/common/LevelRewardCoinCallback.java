/*
 * Applies a level reward after its coin dialog calls back. The bean's coin value goes to
 * GameBridge.changeGoldCoin. Then, if the parent's level is above 0, it posts
 * OnLevelIntervalRewardEvent with the parent's coin and level, which RewardActivity shows as the
 * interval reward dialog.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.company.android.answercore.answer.bean.RspFresherRewardBean;
import com.company.android.answercore.answer.event.OnLevelIntervalRewardEvent;
import com.company.baselib.api.RxBus;

public final class LevelRewardCoinCallback extends Lambda implements Function1 {
    public final LevelRewardAdCallback parent;
    public final RspFresherRewardBean bean;
    public final void awardCoins(int amt) {
        GameBridge.changeGoldCoin(this.bean.getCoin());
        // 请求间隔通关奖励
        if (parent.level > 0) {
            RxBus.getInstance().post2(new OnLevelIntervalRewardEvent(parent.coin, parent.level));
        }
    }

    @Override
    public Object invoke(Object value) {
        this.awardCoins(((Number)value).intValue());
        return Unit.INSTANCE;
    }

    public LevelRewardCoinCallback(LevelRewardAdCallback parent, RspFresherRewardBean bean) {
        super(1);
        this.parent = parent;
        this.bean = bean;
    }

}
