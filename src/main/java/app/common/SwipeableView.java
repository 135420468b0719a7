package app.common;

/**
 * Marks a view that can be swiped away.
 */
public interface SwipeableView {
}
