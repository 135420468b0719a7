package app.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * dp conversion and screen width against the app's context, and detaching a view.
 */
public final class ScreenUtil {
    public static int px(float dp) {
        return DisplayUtils.dpToPx(AppActivityManager.INSTANCE.getAppContext(), dp);
    }

    public static int screenWidth() {
        return DisplayUtils.screenWidth(AppActivityManager.INSTANCE.getAppContext());
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
