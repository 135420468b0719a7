/*
 * Stand-in for the ad SDK's interstitial (the ad service is not rebuilt): a load always finds an
 * ad unless a test made it fail; a show opens, is clicked when asked and closes.
 */
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import stub.ads.AdSdkStandIn;

public class GMInterstitialAd {
    private final String adUnitId;
    private boolean ready;
    private boolean shown;
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(int width, int height, GMInterstitialAdLoadCallback callback) {
        boolean fail = AdSdkStandIn.takeFailLoad();
        AdSdkStandIn.post(() -> {
            if (fail) {
                callback.onInterstitialLoadFail(new AdError(20001, "no ad for " + adUnitId));
            } else {
                ready = true;
                callback.onInterstitialLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here and nothing is drawn; the listener calls arrive in one posted
     * batch.
     */
    public void showAd(Activity activity) {
        boolean fail = AdSdkStandIn.takeFailShow();
        boolean click = AdSdkStandIn.takeClick();
        ready = false;
        shown = !fail;
        AdSdkStandIn.post(() -> {
            if (fail) {
                listener.onInterstitialShowFail(new AdError(20002, "show failed"));
                return;
            }
            listener.onAdOpened();
            listener.onInterstitialShow();
            if (click) {
                listener.onInterstitialAdClick();
                listener.onAdLeftApplication();
            }
            listener.onInterstitialClosed();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown || ready ? new GMAdEcpmInfo(AdSdkStandIn.ecpm, AdSdkStandIn.networkName) : null;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
