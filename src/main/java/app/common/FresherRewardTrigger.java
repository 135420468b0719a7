package app.common;

import com.company.baselib.api.RxBus;

/**
 * Called when the result dialog finishes. The fresher reward ad event is posted only while
 * getDoing() is 2 or less.
 */
public final class FresherRewardTrigger extends Lambda implements Callback2 {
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
        if (GameProgressManager.INSTANCE.getProgress().getDoing() <= 2) {
            RxBus.getInstance().post2(new FresherRewardAdEvent());
        }

    }
}
