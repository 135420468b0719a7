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
     * Loads count ads; the first count ads of a batch are delivered, the rest kept for later.
     */
    public void load(String adUnitId, int count, int batch) {
        destroy();
        nativeAd = new GMUnifiedNativeAd(activity, adUnitId);
        nativeAd.loadAd(Math.min(count, batch), callback);
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
