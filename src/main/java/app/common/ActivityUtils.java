package app.common;

import android.app.Activity;

/**
 * Whether an activity exists and is neither finishing nor destroyed.
 */
public final class ActivityUtils {
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
