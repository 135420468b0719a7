/*
 * Shows the level reward dialog and passes its confirm action to a listener that the caller sets.
 */
package app.common;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The level reward: the new level's name and gold; confirming plays the ad that multiplies it.
 */
public final class LevelRewardDialog extends TextRewardDialog {
    public static final Companion Companion = new Companion();
    public Function0<Unit> confirmListener;

    public static final class Companion {
        public LevelRewardDialog newInstance(String title, String content, int amount, FragmentManager fragmentManager) {
            LevelRewardDialog dialog = new LevelRewardDialog();
            AppActivityManager manager = AppActivityManager.INSTANCE;
            // content is formatted into reward_coin as the second argument, and amount into
            // reward_double as the fourth. The third argument is left empty.
            dialog.setArguments(arguments(title, manager.getAppContext().getString(R.string.reward_coin, content),
                    "", manager.getAppContext().getString(R.string.reward_double, amount)));
            dialog.show(fragmentManager);
            return dialog;
        }
    }

    /**
     * This is set after newInstance returns, when the dialog is already showing, so a confirm
     * tapped before that point finds no listener.
     */
    public void setConfirmListener(Function0<Unit> confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onConfirm() {
        // When no listener is set, confirming does nothing in this class.
        if (confirmListener != null) {
            confirmListener.invoke();
        }
    }
}
