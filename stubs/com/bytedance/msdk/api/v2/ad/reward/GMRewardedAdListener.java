/* Stand-in for the ad SDK's rewarded ad listener (the ad service is not rebuilt). */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardedAdShowFail(AdError adError);

    void onRewardClick();

    void onRewardVerify(boolean rewarded);

    void onRewardedAdClosed();
}
