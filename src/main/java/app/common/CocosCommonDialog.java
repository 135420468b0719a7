/*
 * The companion builds the dialog from the game's bean. The title and message come from the bean,
 * the second line is empty, and the confirm label is read from resources. The bean's script is
 * stored under "evalString" and the dialog is shown.
 */
package app.common;

import androidx.fragment.app.FragmentManager;

import com.jaldeto.bigrich.modules.home.bean.CocosCommonDialogBean;

/**
 * The game's message dialog; confirming hands its script back to the game.
 */
public final class CocosCommonDialog extends TextRewardDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public CocosCommonDialog show(CocosCommonDialogBean bean, FragmentManager fragmentManager) {
            CocosCommonDialog dialog = new CocosCommonDialog();
            dialog.setArguments(arguments(bean.getTitle(), "", bean.getMsg(),
                    AppActivityManager.INSTANCE.getAppContext().getString(R.string.confirm)));
            // The arguments were set just above, so getArguments is not null here.
            dialog.getArguments().putString("evalString", bean.getEvalString());
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
