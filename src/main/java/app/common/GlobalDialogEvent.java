package app.common;

/**
 * A dialog that any screen in the foreground may show.
 */
public final class GlobalDialogEvent {
}
