/*
 * Stand-in for the ad SDK's rewarded video (the ad service is not rebuilt): a load always finds
 * an ad unless a test made it fail; a show plays it, is clicked when asked, grants the reward and
 * closes.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import stub.ads.AdSdkStandIn;

public class GMRewardAd {
    private final String adUnitId;
    private boolean ready;
    private boolean shown;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        boolean fail = AdSdkStandIn.takeFailLoad();
        AdSdkStandIn.post(() -> {
            if (fail) {
                callback.onRewardVideoLoadFail(new AdError(20001, "no ad for " + adUnitId));
            } else {
                ready = true;
                callback.onRewardVideoAdLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        boolean fail = AdSdkStandIn.takeFailShow();
        boolean click = AdSdkStandIn.takeClick();
        ready = false;
        shown = !fail;
        AdSdkStandIn.post(() -> {
            if (fail) {
                listener.onRewardedAdShowFail(new AdError(20002, "show failed"));
                return;
            }
            listener.onRewardedAdShow();
            if (click) {
                listener.onRewardClick();
            }
            listener.onRewardVerify(true);
            listener.onRewardedAdClosed();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown ? new GMAdEcpmInfo(AdSdkStandIn.ecpm, AdSdkStandIn.networkName) : null;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
