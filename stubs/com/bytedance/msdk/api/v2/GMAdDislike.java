/*
 * Stand-in for the ad SDK's dislike dialog (the ad service is not rebuilt): showing it reports
 * that the player picked the first reason.
 */
package com.bytedance.msdk.api.v2;

import stub.ads.AdSdkStandIn;

public class GMAdDislike {
    private GMDislikeCallback callback;

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        AdSdkStandIn.post(() -> {
            if (callback != null) {
                callback.onShow();
                callback.onSelected(0, "不感兴趣");
            }
        });
    }
}
