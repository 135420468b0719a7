/*
 * Dialog that shows a title and loads a URL in a WebView. Both values come from the arguments that
 * Companion.newInstance sets, and the close button dismisses the dialog with state loss allowed.
 */
package app.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A page in a dialog, such as the user agreement or the privacy policy, with its title.
 */
public final class WebDialog extends BaseDialogFragment2 {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public WebDialog newInstance(String title, String url) {
            WebDialog dialog = new WebDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            // Arguments survive re-creation of the fragment, so initView reads the title and url
            // from them rather than from fields.
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web;
    }

    @Override
    public void initView(@Nullable View view) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText(requireArguments().getString("title"));
        ((WebView) view.findViewById(R.id.dialog_web)).loadUrl(requireArguments().getString("url"));
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
