/*
 * The companion builds the dialog with a fixed withdrawal title, the bean's amount formatted into
 * the red_packet_yuan text, the bean's message and a confirm label. It adds the script under
 * "evalString" and shows the dialog.
 */
package app.common;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jaldeto.bigrich.modules.home.bean.CocosWithdrawDialogBean;

/**
 * The game's withdrawal dialog; confirming hands its script back to the game.
 */
public final class CocosWithdrawDialog extends TextRewardDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public CocosWithdrawDialog show(CocosWithdrawDialogBean bean, FragmentManager fragmentManager) {
            Context context = AppActivityManager.INSTANCE.getAppContext();
            CocosWithdrawDialog dialog = new CocosWithdrawDialog();
            dialog.setArguments(arguments(context.getString(R.string.withdraw_title),
                    context.getString(R.string.red_packet_yuan, bean.getAmount()), bean.getMsg(), context.getString(R.string.confirm)));
            dialog.getArguments().putString("evalString", bean.getEvalString());
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
