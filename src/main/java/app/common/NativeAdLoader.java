package app.common;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

/**
 * Loads native ads of an ad unit for its callback.
 */
public final class NativeAdLoader {
    public final Activity activity;
    public final GMNativeAdLoadCallback callback;
    public GMUnifiedNativeAd nativeAd;

    public NativeAdLoader(Activity activity, GMNativeAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Loads count ads of the ad unit; adStyleType 1 asks for self-rendered ads, which the SDK
     * serves as its ad unit is set up.
     */
    public void load(String adUnitId, int count, int adStyleType) {
        destroy();
        nativeAd = new GMUnifiedNativeAd(activity, adUnitId);
        nativeAd.loadAd(count, callback);
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
