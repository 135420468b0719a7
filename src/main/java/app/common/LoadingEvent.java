package app.common;

/**
 * Shows or hides the loading overlay.
 */
public final class LoadingEvent {
    public final boolean show;

    public LoadingEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
