package app.common;

/**
 * Asks for the privacy policy dialog.
 */
public final class PrivacyPolicyEvent {
}
