/* Stand-in for the ad SDK's native ad listener (the ad service is not rebuilt). */
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
