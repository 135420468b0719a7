package app.common;

/**
 * Asks for the popup dialog.
 */
public final class PopupDialogEvent {
}
