/* Stand-in for the ad SDK's native ad loader (the ad service is not rebuilt): a load always finds ads unless a test made it fail. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdSdkStandIn;

public class GMUnifiedNativeAd {
    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(int count, GMNativeAdLoadCallback callback) {
        boolean fail = AdSdkStandIn.takeFailLoad();
        AdSdkStandIn.post(() -> {
            if (fail) {
                callback.onAdLoadedFail(new AdError(20001, "no ad for " + adUnitId));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new GMNativeAd(activity));
            }
            callback.onAdLoaded(ads);
        });
    }

    public void destroy() {
    }
}
