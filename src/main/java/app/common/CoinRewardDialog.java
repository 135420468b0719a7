/*
 * Each companion variant chooses a title and a confirm label and goes through show. show formats
 * the coin into the reward_coin text and also stores the raw number under "coin". onConfirm reads
 * that number back and hands it to the callback, which the caller sets with setCallback after
 * showing; with no callback, confirming does nothing here.
 */
package app.common;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows coins won; confirming hands the coins to the callback. The fresher and interval forms
 * offer a rewarded ad for them.
 */
public final class CoinRewardDialog extends TextRewardDialog {
    public static final Companion Companion = new Companion();
    public Function1<Object, Unit> callback;

    public static final class Companion {
        public CoinRewardDialog show(String title, int coin, String content, String confirm, FragmentManager fragmentManager) {
            CoinRewardDialog dialog = new CoinRewardDialog();
            Context context = AppActivityManager.INSTANCE.getAppContext();
            dialog.setArguments(arguments(title, context.getString(R.string.reward_coin, String.valueOf(coin)), content, confirm));
            // The raw count is kept apart from the formatted text so that onConfirm can return it
            // as a number.
            dialog.getArguments().putInt("coin", coin);
            dialog.show(fragmentManager);
            return dialog;
        }

        public CoinRewardDialog showCoinReward(int coin, FragmentManager fragmentManager) {
            Context context = AppActivityManager.INSTANCE.getAppContext();
            return show(context.getString(R.string.reward_coin_title), coin, "", context.getString(R.string.reward_get), fragmentManager);
        }

        public CoinRewardDialog showFresherReward(int coin, boolean withAd, FragmentManager fragmentManager) {
            Context context = AppActivityManager.INSTANCE.getAppContext();
            // withAd changes only the confirm label; this class does not show or wait for an ad.
            String confirm = withAd ? context.getString(R.string.reward_open) : context.getString(R.string.reward_get);
            return show(context.getString(R.string.fresher_reward_title), coin, "", confirm, fragmentManager);
        }

        public CoinRewardDialog showIntervalReward(int coin, int doubleCount, FragmentManager fragmentManager) {
            Context context = AppActivityManager.INSTANCE.getAppContext();
            // doubleCount is used only in the label; example: 3 is formatted into reward_double,
            // and the coin passed back stays the undoubled amount.
            return show(context.getString(R.string.interval_reward_title), coin, "",
                    context.getString(R.string.reward_double, doubleCount), fragmentManager);
        }
    }

    public void setCallback(Function1<Object, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (callback != null) {
            // The int is boxed to an Integer to fit the Object parameter; arguments that survive
            // recreation still hold it.
            callback.invoke(requireArguments().getInt("coin"));
        }
    }
}
