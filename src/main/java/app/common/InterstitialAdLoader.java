/*
 * Holds at most one GMInterstitialAd at a time. Each load destroys the previous ad before it
 * creates a new one for the settings' ad unit and size, and every load result goes to the callback
 * given at construction.
 */
package app.common;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

/**
 * Loads one interstitial with the configured ad unit and size.
 */
public final class InterstitialAdLoader {
    public final Activity activity;
    public final GMInterstitialAdLoadCallback callback;
    public GMInterstitialAd interstitialAd;

    public InterstitialAdLoader(Activity activity, GMInterstitialAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load(AdConfig.InterstitialSettings settings) {
        // Destroying first means a repeated load never leaves an earlier ad alive.
        destroy();
        interstitialAd = new GMInterstitialAd(activity, settings.adUnitId);
        interstitialAd.loadAd(settings.width, settings.height, callback);
    }

    /**
     * Returns null before the first load and after destroy.
     */
    public GMInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
