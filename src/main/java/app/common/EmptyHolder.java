package app.common;

/**
 * Declares no fields or methods.
 */
public final class EmptyHolder {
}
