package app.common;

/**
 * Asks for the user agreement dialog.
 */
public final class UserProtocolEvent {
}
