package app.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Messages for the player as toasts; log also writes them to the log.
 */
public final class Logger {
    public static void show(Context context, String message) {
        ToastUtil.show(context, message);
    }

    public static void show(Context context, String message, int duration) {
        ToastUtil.showToastWithDuration(context, message, duration);
    }

    public static void log(Context context, String message) {
        Log.i("Logger", message);
        ToastUtil.showToastWithDuration(context, message, Toast.LENGTH_LONG);
    }
}
