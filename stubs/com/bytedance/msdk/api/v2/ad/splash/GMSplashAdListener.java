/* Stand-in for the ad SDK's splash ad listener (the ad service is not rebuilt). */
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdDismiss();
}
