package app.common;

/**
 * A mutable int handed between a request and its callback.
 */
public final class IntHolder {
    public int value;
}
