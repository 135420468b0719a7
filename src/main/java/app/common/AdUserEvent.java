package app.common;

/**
 * Posted when the channel user report finds a user that came through no ad.
 */
public final class AdUserEvent {
}
