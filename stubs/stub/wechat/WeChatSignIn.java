/*
 * Stand-in for WeChat sign-in (a sign-in service, not rebuilt): it answers an authorisation
 * request on the main thread with a fresh one-time auth code, or with the failure a test asked
 * for.
 */
package stub.wechat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class WeChatSignIn {
    public interface Callback {
        void onCode(String code);

        void onError(String message);
    }

    /** When set, the next authorisation fails with this message. */
    public static String nextError;

    public static void authorize(Activity activity, Callback callback) {
        String error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onCode("wx-" + UUID.randomUUID());
            }
        });
    }
}
