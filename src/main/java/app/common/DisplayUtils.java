/*
 * dpToPx scales by the display density and rounds to the nearest pixel; for example, at density
 * 2.0, 10.3 dp gives 20.6, which rounds to 21.
 */
package app.common;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen sizes and dp conversion.
 */
public final class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int screenWidth(Context context) {
        // The width is in pixels for the current display metrics, so it changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
