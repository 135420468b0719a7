package app.common;

/**
 * Records whether a pooled object has been released to its pool.
 */
public final class StateVerifier {
    public volatile boolean released;

    public void setReleased(boolean released) {
        this.released = released;
    }
}
