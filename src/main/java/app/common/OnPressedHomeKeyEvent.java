package app.common;

/**
 * Posted when the home key is pressed.
 */
public final class OnPressedHomeKeyEvent {
}
