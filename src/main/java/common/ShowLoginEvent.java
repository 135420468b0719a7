package common;

/**
 * Asks the splash screen to show the login view again.
 */
public final class ShowLoginEvent {
}
