/*
 * Holds the ad limits, intervals and report switches as mutable public fields with plain getters,
 * read through the shared INSTANCE. The native ad id and the interstitial settings are static, so
 * every AdConfig sees the same values, while the other fields belong to each instance.
 */
package app.common;

/**
 * Ad settings: daily caps and minimum intervals per format, the reward eCPM threshold, the
 * activation and retention report switches and event ids, and the ad unit ids.
 */
public final class AdConfig {
    /**
     * The one instance that callers read; the constructor is public, so a separate AdConfig would
     * keep its own copy of the per-instance fields.
     */
    public static final AdConfig INSTANCE = new AdConfig();

    public static String nativeAdId = "native_feed";
    public static final InterstitialSettings settings = new InterstitialSettings();

    public int interMaxCount = 30;
    /**
     * 30000 milliseconds is 30 seconds; the native and reward intervals below are 10 seconds each.
     */
    public long interIntervalMillis = 30000L;
    public int nativeMaxCount = 50;
    public long nativeIntervalMillis = 10000L;
    public int rewardMaxCount = 30;
    public long rewardIntervalMillis = 10000L;
    public int rewardEcpmThreshold = 10;
    public boolean showInterAfterReward = true;
    public boolean actionReportEnabled = true;
    public int activationEventId = 1;
    public boolean retainedReportEnabled = true;
    public int retainedEventId = 2;

    public int getInterMaxCount() {
        return interMaxCount;
    }

    public long getInterIntervalMillis() {
        return interIntervalMillis;
    }

    public int getNativeMaxCount() {
        return nativeMaxCount;
    }

    public long getNativeIntervalMillis() {
        return nativeIntervalMillis;
    }

    public int getRewardMaxCount() {
        return rewardMaxCount;
    }

    public long getRewardIntervalMillis() {
        return rewardIntervalMillis;
    }

    public int getRewardEcpmThreshold() {
        return rewardEcpmThreshold;
    }

    public boolean isShowInterAfterReward() {
        return showInterAfterReward;
    }

    public boolean isActionReportEnabled() {
        return actionReportEnabled;
    }

    public int getActivationEventId() {
        return activationEventId;
    }

    public boolean isRetainedReportEnabled() {
        return retainedReportEnabled;
    }

    public int getRetainedEventId() {
        return retainedEventId;
    }

    /**
     * The interstitial's ad unit and size.
     */
    public static final class InterstitialSettings {
        public String adUnitId = "interstitial_full";
        public int width = 600;
        public int height = 600;

        /**
         * Returns this same object, not a copy, so a change made through the result changes the
         * shared static settings.
         */
        public InterstitialSettings getInterstitialConfig() {
            return this;
        }
    }
}
