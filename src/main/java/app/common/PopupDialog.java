/*
 * Builds and shows the game's coin popup through the static Companion holder. show reads the
 * title, text and button label from string resources via the app context, and passes an empty
 * amount to the shared reward dialog arguments.
 */
package app.common;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * The game's popup that tells how answers earn coins.
 */
public final class PopupDialog extends TextRewardDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public PopupDialog show(FragmentManager fragmentManager) {
            Context context = AppActivityManager.INSTANCE.getAppContext();
            PopupDialog dialog = new PopupDialog();
            // The amount is the empty string, so the amount view shows no text.
            dialog.setArguments(arguments(context.getString(R.string.popup_title), "",
                    context.getString(R.string.popup_content), context.getString(R.string.confirm)));
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
