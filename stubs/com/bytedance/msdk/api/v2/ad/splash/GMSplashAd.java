/*
 * Stand-in for the ad SDK's splash ad (the ad service is not rebuilt): a load always finds an ad
 * unless a test made it fail; shown in a container it is a plain coloured view that closes after
 * the stand-in's display time, or is skipped when a test asks.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import stub.ads.AdSdkStandIn;

public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private TextView view;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(int timeoutMillis, GMSplashAdLoadCallback callback) {
        boolean fail = AdSdkStandIn.takeFailLoad();
        AdSdkStandIn.post(() -> {
            if (fail) {
                callback.onSplashAdLoadFail(new AdError(20001, "no ad for " + adUnitId));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        boolean click = AdSdkStandIn.takeClick();
        boolean skip = AdSdkStandIn.takeSkip();
        view = new TextView(activity);
        view.setText("广告");
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        if (click) {
            listener.onAdClicked();
        }
        AdSdkStandIn.postDelayed(() -> {
            if (listener == null) {
                return;
            }
            container.removeView(view);
            if (skip) {
                listener.onAdSkip();
            } else {
                listener.onAdDismiss();
            }
        }, skip ? 0 : AdSdkStandIn.splashShowMillis);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(AdSdkStandIn.ecpm, AdSdkStandIn.networkName);
    }

    public void destroy() {
        listener = null;
    }
}
