/*
 * The subclass supplies the layout id and may override initView, which runs once the view exists.
 * show(FragmentManager) records the dialog in a static weak reference before showing it, so
 * dismissDialog can close the dialog shown last from anywhere. onStart sets the outside-touch
 * behaviour and the transparent background each time the dialog starts.
 */
package app.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * A dialog on a transparent window: the subclass names its layout and sets up its views. The
 * dialog shown last can be dismissed from anywhere.
 */
public abstract class BaseDialogFragment2 extends DialogFragment {
    /**
     * A weak reference lets a closed dialog be garbage collected; after that, dismissDialog does
     * nothing.
     */
    public static WeakReference<BaseDialogFragment2> current = new WeakReference<>(null);

    public abstract int getLayoutId();

    public void initView(@Nullable View view) {
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public static void dismissDialog() {
        BaseDialogFragment2 dialog = current.get();
        if (dialog != null) {
            // Allowing state loss lets this run after the activity has saved its state, where a
            // plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Only this overload records the dialog; one shown with the inherited show(manager, tag)
        // is not tracked, and the previously tracked one is still what dismissDialog closes.
        current = new WeakReference<>(this);
        show(fragmentManager, getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // This is set again on every start, so an override that returns a changing value takes
            // effect the next time the dialog starts.
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
