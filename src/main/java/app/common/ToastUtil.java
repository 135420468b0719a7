/*
 * Shows toasts through one helper, and show and showToast make the same short-toast call. A null
 * context shows nothing.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts.
 */
public final class ToastUtil {
    public static void show(Context context, String message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * The duration is passed to Toast.makeText as given, for example Toast.LENGTH_LONG.
     */
    public static void showToastWithDuration(Context context, String message, int duration) {
        if (context != null) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
