/*
 * Wraps one rewarded video ad from the bytedance mediation SDK. preloadAd creates and loads a
 * fresh ad, and showAd plays it once, hands the outcome to a four-argument callback and then
 * preloads again. The loaded flag is shared by both methods: the load callback sets it and showAd
 * clears it before each show, so a loaded ad is shown once. A close, a failed show and a not-ready
 * ad each start the next load.
 */
package app.common;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import kotlin.jvm.functions.Function4;

/**
 * Keeps one rewarded video loaded. A show reports (rewarded, eCPM, network, clicked) when the ad
 * closes, or (false, "0", "", false) when none could be shown, and loads the next one.
 */
public final class RewardVideoAdImpl {
    public static final String AD_UNIT_ID = "reward_video";

    public GMRewardAd rewardAd;
    public boolean loaded;

    public void preloadAd(Activity activity) {
        // A dead activity gets no new ad, and the previous ad and flag stay as they were.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        // Cleared first, so a show cannot use the new ad before its load callback sets the flag.
        loaded = false;
        rewardAd = new GMRewardAd(activity, AD_UNIT_ID);
        rewardAd.loadAd(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                loaded = true;
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loaded = false;
            }
        });
    }

    public void showAd(Activity activity, int adType, Function4 callback) {
        GMRewardAd ad = rewardAd;
        // When the ad is not ready, the callback gets (false, "0", "", false) at once and a load
        // starts, so a later call may succeed.
        if (ad == null || !loaded || !ad.isReady()) {
            callback.invoke(false, "0", "", false);
            preloadAd(activity);
            return;
        }
        ad.setRewardAdListener(new GMRewardedAdListener() {
            // These are per-show state, because each show gets a new listener.
            public boolean clicked;
            public boolean rewarded;

            @Override
            public void onRewardedAdShow() {
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                callback.invoke(false, "0", "", false);
                preloadAd(activity);
            }

            @Override
            public void onRewardClick() {
                clicked = true;
            }

            @Override
            public void onRewardVerify(boolean reward) {
                // Keeps the last verify result, which the close report passes as rewarded.
                rewarded = reward;
            }

            @Override
            public void onRewardedAdClosed() {
                GMAdEcpmInfo info = ad.getShowEcpm();
                // Missing eCPM info gives "0" as the eCPM and an empty network name.
                String ecpm = info != null && info.getPreEcpm() != null ? info.getPreEcpm() : "0";
                String adFrom = info != null && info.getAdNetworkPlatformName() != null ? info.getAdNetworkPlatformName() : "";
                callback.invoke(rewarded, ecpm, adFrom, clicked);
                preloadAd(activity);
            }
        });
        // Cleared before showing, so a second showAd call before the close finds no loaded ad and
        // reports not rewarded.
        loaded = false;
        ad.showRewardAd(activity);
    }

    public void destroyAd() {
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
        loaded = false;
    }
}
