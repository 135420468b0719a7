/*
 * Reports whether the active network is connected. It returns false when there is no connectivity
 * service or no active network.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public final class NetworkUtils {
    public static boolean isConnected() {
        // Uses the app context, so any caller can check without an activity.
        ConnectivityManager manager = (ConnectivityManager) AppActivityManager.INSTANCE.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
