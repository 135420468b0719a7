package common;

import android.view.View;

/**
 * Which system bars a screen hides, with the view flags that hide them.
 */
public enum BarHideMode {
    FLAG_SHOW_BAR(0),
    FLAG_HIDE_STATUS_BAR(View.SYSTEM_UI_FLAG_FULLSCREEN),
    FLAG_HIDE_NAVIGATION_BAR(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY),
    FLAG_HIDE_BAR(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    public final int flags;

    BarHideMode(int flags) {
        this.flags = flags;
    }
}
