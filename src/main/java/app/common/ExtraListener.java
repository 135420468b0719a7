package app.common;

/**
 * A further listener contract; it declares nothing.
 */
public interface ExtraListener {
}
