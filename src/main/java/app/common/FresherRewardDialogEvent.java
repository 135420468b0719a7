package app.common;

/**
 * Asks for the fresher red packet dialog.
 */
public final class FresherRewardDialogEvent {
}
