/*
 * Creates the home red packet dialog, formats the amount into its text and shows it on the given
 * fragment manager before returning it.
 */
package app.common;

import androidx.fragment.app.FragmentManager;

/**
 * The red packet that a finished level opens: its title and amount.
 */
public final class HomeRedPacketDialog extends TextRewardDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public HomeRedPacketDialog newInstance(String title, String amount, FragmentManager fragmentManager) {
            HomeRedPacketDialog dialog = new HomeRedPacketDialog();
            // The amount is used as the format argument of red_packet_yuan; for example, "1.5"
            // fills that string's placeholder. The third argument stays empty and the button reads
            // reward_get.
            String yuan = AppActivityManager.INSTANCE.getAppContext().getString(R.string.red_packet_yuan, amount);
            dialog.setArguments(arguments(title, yuan, "", AppActivityManager.INSTANCE.getAppContext().getString(R.string.reward_get)));
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
