package app.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A reward dialog: title, amount, text and a confirm button from its arguments, and a close
 * button. Both buttons close it; confirm also runs onConfirm.
 */
public abstract class TextRewardDialog extends BaseDialogFragment2 {
    public static Bundle arguments(String title, String amount, String content, String confirm) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("amount", amount);
        bundle.putString("content", content);
        bundle.putString("confirm", confirm);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView(@Nullable View view) {
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.dialog_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.dialog_amount)).setText(args.getString("amount"));
        ((TextView) view.findViewById(R.id.dialog_content)).setText(args.getString("content"));
        ((TextView) view.findViewById(R.id.dialog_confirm)).setText(args.getString("confirm"));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            onConfirm();
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * Hands the script that came with the dialog, if any, back to the game.
     */
    public void onConfirm() {
        CocosBridge.cocosCallBack(requireArguments().getString("evalString"));
    }
}
