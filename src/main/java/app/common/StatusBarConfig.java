/*
 * Collects a bar-hiding mode and a full-screen choice, and apply writes them to the activity's
 * window. Nothing changes until apply is called. apply only adds flags: the mode's flags are ORed
 * onto the decor view's current visibility, so bars hidden earlier stay hidden.
 */
package app.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import common.BarHideMode;

/**
 * Hides the status or navigation bar of an activity and makes its content full screen.
 */
public final class StatusBarConfig {
    public final Activity activity;
    public BarHideMode hideMode = BarHideMode.FLAG_SHOW_BAR;
    public boolean fullScreen;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarConfig of(Activity activity) {
        return new StatusBarConfig(activity);
    }

    public void hideBar(BarHideMode mode) {
        hideMode = mode;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void apply() {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() | hideMode.flags;
        // Full screen also sets the window flag and the layout flags that let content extend under
        // the bars.
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }
}
