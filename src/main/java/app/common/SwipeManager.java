package app.common;

/**
 * Pauses and resumes the timed dismissal of swipeable views, one token per view.
 */
public final class SwipeManager {
    public static final SwipeManager INSTANCE = new SwipeManager();

    public static SwipeManager getInstance() {
        return INSTANCE;
    }

    public void pauseSwipe(SwipeToken token) {
        if (token != null) {
            token.paused = true;
        }
    }

    public void resumeSwipe(SwipeToken token) {
        if (token != null) {
            token.paused = false;
        }
    }

    public static final class SwipeToken {
        public volatile boolean paused;
    }
}
