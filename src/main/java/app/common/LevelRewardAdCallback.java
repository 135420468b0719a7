/*
 * Handles the string reply to the level reward request made by
 * RewardActivity.onCompleteLevelReward. A reply other than "error" is parsed as
 * RspFresherRewardBean JSON and shown in a coin dialog whose callback is a LevelRewardCoinCallback
 * holding this object.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.company.android.answercore.answer.bean.RspFresherRewardBean;
import com.google.gson.Gson;

public final class LevelRewardAdCallback extends Lambda implements Function1 {
    public final RewardActivity activity;
    public final int level;
    /**
     * Level and coin are never read here; LevelRewardCoinCallback reads them through its parent
     * field when it builds the interval event.
     */
    public final int coin;

    public final void onRewardResponse(String it) {
        if (!"error".equals(it)) {
            RspFresherRewardBean bean = new Gson().fromJson(it, RspFresherRewardBean.class);
            CoinRewardDialog.Companion.showCoinReward(bean.getAddGold(), activity.getSupportFragmentManager())
                    .setCallback(new LevelRewardCoinCallback(this,bean));
        }
    }

    @Override
    public Object invoke(Object value) {
        this.onRewardResponse((String) value);
        return Unit.INSTANCE;
    }

    public LevelRewardAdCallback(RewardActivity activity, int level, int coin) {
        super(1);
        this.activity = activity;
        this.level = level;
        this.coin = coin;
    }
}
