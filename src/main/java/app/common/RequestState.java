package app.common;

/**
 * The state of a coordinated request; success and failure are complete.
 */
public enum RequestState {
    RUNNING(false),
    PAUSED(false),
    CLEARED(false),
    SUCCESS(true),
    FAILED(true);

    public final boolean isComplete;

    RequestState(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
