/*
 * Singleton no-argument callback that RewardActivity sets as the finish listener of the result
 * dialog. On invoke it posts FresherRewardAdEvent only while the home data's doing count is 2 or
 * less. From 3 onward nothing is posted and the chain stops.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.company.baselib.api.RxBus;

public final class FresherRewardTrigger extends Lambda implements Function0 {
    public static final FresherRewardTrigger INSTANCE = new FresherRewardTrigger();

    public FresherRewardTrigger() {
        super(0);
    }

    @Override
    public Object invoke() {
        postFresherRewardEvent();
        return Unit.INSTANCE;
    }

    public final void postFresherRewardEvent() {
        if (AnswerTaskManager.INSTANCE.getHomeDateBean().getDoing() <= 2) {
            RxBus.getInstance().post2(new FresherRewardAdEvent());
        }

    }
}
