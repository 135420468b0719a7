package app.common;

/**
 * The result that a ValueListener receives; it declares nothing.
 */
public final class AdResult {
}
