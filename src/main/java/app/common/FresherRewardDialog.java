/*
 * Builds the fresher reward dialog from string resources and shows it on the given fragment
 * manager in one call; the strings come through the app context, so the caller passes no context.
 */
package app.common;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * Tells a new player that the fresher red packet has arrived.
 */
public final class FresherRewardDialog extends TextRewardDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public FresherRewardDialog show(FragmentManager fragmentManager) {
            Context context = AppActivityManager.INSTANCE.getAppContext();
            FresherRewardDialog dialog = new FresherRewardDialog();
            // The second argument is left empty. The title, content and confirm label all come
            // from resources, so changing the wording means changing those strings.
            dialog.setArguments(arguments(context.getString(R.string.fresher_reward_title), "",
                    context.getString(R.string.fresher_reward_content), context.getString(R.string.confirm)));
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
