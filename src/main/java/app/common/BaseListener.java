package app.common;

/**
 * A listener contract of its own; it declares nothing.
 */
public interface BaseListener {
}
