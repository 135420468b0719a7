package app.common;

/**
 * Asks for the fresher reward: its coin dialog, then a rewarded ad.
 */
public final class FresherRewardAdEvent {
}
