/*
 * Shows a loading ring with a hint in one of two ways: as a dialog that is built once and reused,
 * or as a view added to a caller's root. dismiss removes the overlay and then calls the base
 * dismiss, and isShowing counts the overlay as well as the base check.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.baselib.BaseDialog;
import com.company.baselib.widget.loading.LVCircularRing;

/**
 * The loading spinner with its hint, either as a dialog or as an overlay on a given root view.
 */
public final class LoadingDialog extends BaseDialog {
    /**
     * This default hint is used until setHint or the String constructor replaces it.
     */
    public String hint = "loading...";
    public View overlay;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(String hint) {
        // Built on the app context, so this constructor needs no activity.
        this(AppActivityManager.INSTANCE.getAppContext());
        this.hint = hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public View createView(Activity activity, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, parent, false);
        ((TextView) view.findViewById(R.id.loading_hint)).setText(hint);
        ((LVCircularRing) view.findViewById(R.id.loading_ring)).startAnim(1000L);
        return view;
    }

    public void show(Activity activity) {
        // The view is inflated only on the first show. Later shows only update the hint text in
        // the existing dialog, so a setHint between shows still takes effect.
        if (dialog == null) {
            builder.setView(createView(activity, null));
            dialog = builder.create();
            // The transparent window background leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            ((TextView) dialog.findViewById(R.id.loading_hint)).setText(hint);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void show(Activity activity, ViewGroup root) {
        // Any earlier overlay and the dialog are removed first, so a second call never leaves two
        // overlays attached.
        dismiss();
        overlay = createView(activity, root);
        root.addView(overlay);
    }

    @Override
    public void dismiss() {
        // The parent check skips removal when the view is no longer attached.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return overlay != null || super.isShowing();
    }
}
