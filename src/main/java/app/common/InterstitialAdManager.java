/*
 * Loads and shows one interstitial ad at a time through InterstitialAdLoader, and reports each
 * shown ad's eCPM, click flag and network name to a caller-supplied callback when the ad closes.
 * loadAd replaces the loader and starts a load. showAd shows the cached ad if it is ready;
 * otherwise it sets showFailed, so the next successful load shows the ad with the stored callback.
 * The listener built for each show reloads after the ad closes or fails to show, which keeps a
 * fresh ad cached. isLoading is cleared when loadAd starts, and set again once the load succeeds,
 * fails or is skipped because the activity is gone.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdManager {
    /**
     * Current loader; replaced by each loadAd call and set to null by destroyAd.
     */
    public InterstitialAdLoader interstitialAd;
    /**
     * Set when showAd finds no ready ad, reset by each showAd, and read by the load callback to
     * show the ad as soon as one arrives.
     */
    public volatile boolean showFailed;
    public final String logTag = "xxxInterAdImpl";
    /**
     * eCPM of the last shown ad, "0" when unknown; passed to resultCallback when that ad closes.
     */
    public String ecpm = "0";
    public String adNetworkName = "";
    /**
     * Receives (ecpm, clicked, network name) when a shown ad closes; stored by showAd so that a
     * show deferred until loading ends still reaches the same callback.
     */
    public Function3<? super String, ? super Boolean, ? super String, Unit> resultCallback;
    /**
     * True once the latest load has finished, failed or been skipped; false from the start of
     * loadAd until then, and also before any load has run.
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);

    public final void preloadAd(final Activity activity) {
        Log.d(this.logTag, "preloadAd 插屏");
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        this.loadAd(activity);
    }

    public final void loadAd(final Activity activity) {
        Log.d(this.logTag, "loadAd 插屏");
        // Marks a load as started; it is set back at once if the activity is gone, so a later
        // showAd will try loading again.
        this.isLoading.set(false);
        if (!ActivityUtils.isAlive(activity)) {
            this.isLoading.set(true);
            return;
        }
        // Replaces any previous loader; both callbacks capture this activity, which a deferred
        // show later uses.
        this.interstitialAd = new InterstitialAdLoader(activity, new GMInterstitialAdLoadCallback() {

            @Override
            public void onInterstitialLoad() {
                InterstitialAdManager.this.isLoading.set(true);
                Log.d(InterstitialAdManager.this.logTag, "---插屏广告加载成功");
                // A showAd call that found no ready ad is retried here, with the callback it
                // stored.
                if (InterstitialAdManager.this.showFailed) {
                    InterstitialAdManager.this.showAd(activity, InterstitialAdManager.this.resultCallback);
                }

            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                InterstitialAdManager.this.isLoading.set(true);
                Log.d(InterstitialAdManager.this.logTag, "---插屏广告加载失败");

            }
        });
        Log.d(this.logTag, "开始加载插屏---");
        InterstitialAdLoader interstitialAdLoader = interstitialAd;
        if (interstitialAdLoader != null) {
            // Starts the load with the interstitial settings from AdConfig; the outcome arrives in
            // the callback above.
            interstitialAdLoader.load(AdConfig.settings.getInterstitialConfig());
        }
    }

    /**
     * After this, showAd finds no loader and takes the failure path.
     */
    public final void destroyAd() {
        InterstitialAdLoader interstitialAdLoader = interstitialAd;
        if (interstitialAdLoader != null) {
            interstitialAdLoader.destroy();
        }
        interstitialAd = null;
    }

    public final AtomicBoolean getIsLoading() {
        return isLoading;
    }

    public final boolean isShowFailed() {
        return showFailed;
    }

    public final GMInterstitialAdListener createAdListener(final Activity activity) {
        // Click flag for a single show: each listener gets its own, so a click on one ad does not
        // carry over to the next one.
        final AtomicBoolean clicked = new AtomicBoolean(false);
        return new GMInterstitialAdListener() {

                    @Override
                    public void onInterstitialAdClick() {
                        clicked.set(true);
                        Log.d(InterstitialAdManager.this.logTag, "onInterstitialAdClick");
                    }

                    @Override
                    public void onInterstitialShow() {
                        Log.d(InterstitialAdManager.this.logTag, "onInterstitialShow");
                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        Log.d(InterstitialAdManager.this.logTag, "onInterstitialShowFail");
                        // Reloads so that a new ad replaces the one that failed; resultCallback is
                        // not called in this case.
                        if (ActivityUtils.isAlive(activity)) {
                            InterstitialAdManager.this.loadAd(activity);
                        }

                    }

                    @Override
                    public void onInterstitialClosed() {
                        Log.d(InterstitialAdManager.this.logTag, "onInterstitialClosed");
                        Function3<? super String, ? super Boolean, ? super String, Unit> callback = InterstitialAdManager.this.resultCallback;
                        if (callback != null) {
                            // Reports the values recorded when the ad was shown, then reloads
                            // below so the next showAd can find a ready ad.
                            callback.invoke(InterstitialAdManager.this.ecpm, clicked.get(), InterstitialAdManager.this.adNetworkName);
                        }
                        if (ActivityUtils.isAlive(activity)) {
                            InterstitialAdManager.this.loadAd(activity);
                        }

                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(InterstitialAdManager.this.logTag, "onAdOpened");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Log.d(InterstitialAdManager.this.logTag, "onAdLeftApplication");
                    }
                };
    }

    public final void showAd(final Activity activity, final Function3<? super String, ? super Boolean, ? super String, Unit> resultCallback) {
        Log.d(this.logTag, "showInterAd");
        String ecpmValue = "0";
        // Reset first, so a failed show leaves ecpm at "0" rather than the previous ad's value.
        this.ecpm = "0";
        InterstitialAdManager.this.resultCallback = resultCallback;
        // Cleared here and set again below only if no ready ad is found.
        InterstitialAdManager.this.showFailed = false;
        // With a dead activity nothing is shown or recorded, and showFailed stays false.
        if (ActivityUtils.isAlive(activity)) {
            if (interstitialAd != null) {
                InterstitialAdLoader interstitialAdLoader = interstitialAd;
                GMInterstitialAd gmInterstitialAd = interstitialAdLoader != null ? interstitialAdLoader.getInterstitialAd() : null;
                if (gmInterstitialAd != null && gmInterstitialAd.isReady()) {
                    Log.d(InterstitialAdManager.this.logTag, "插屏 AD 准备成功");
                    InterstitialAdLoader interstitialAdLoader2 = interstitialAd;
                    gmInterstitialAd = interstitialAdLoader2 != null ? interstitialAdLoader2.getInterstitialAd() : null;
                    if (gmInterstitialAd != null) {
                        // A fresh listener for each show, tied to this activity and to its own
                        // click flag.
                        gmInterstitialAd.setAdInterstitialListener(this.createAdListener(activity));
                    }
                    InterstitialAdLoader interstitialAdLoader3 = interstitialAd;
                    gmInterstitialAd = interstitialAdLoader3 != null ? interstitialAdLoader3.getInterstitialAd() : null;
                    if (gmInterstitialAd != null) {
                        gmInterstitialAd.showAd(activity);
                    }
                    InterstitialAdLoader interstitialAdLoader4 = interstitialAd;
                    gmInterstitialAd = interstitialAdLoader4 != null ? interstitialAdLoader4.getInterstitialAd() : null;
                    if (gmInterstitialAd != null) {
                        // preEcpm of the shown ad; ecpm stays "0" when the SDK returns no eCPM
                        // info or a null value.
                        GMAdEcpmInfo showEcpm = gmInterstitialAd.getShowEcpm();
                        if (showEcpm != null) {
                            String preEcpm = showEcpm.getPreEcpm();
                            if (preEcpm != null) {
                                ecpmValue = preEcpm;
                            }
                        }
                    }
                    this.ecpm = ecpmValue;
                    String networkName = null;
                    InterstitialAdLoader interstitialAdLoader5 = interstitialAd;
                    gmInterstitialAd = interstitialAdLoader5 != null ? interstitialAdLoader5.getInterstitialAd() : null;
                    if (gmInterstitialAd != null) {
                        GMAdEcpmInfo showEcpm = gmInterstitialAd.getShowEcpm();
                        if (showEcpm != null) {
                            networkName = showEcpm.getAdNetworkPlatformName();
                        }
                    }
                    // Empty string when the SDK reports no network name.
                    this.adNetworkName = networkName != null ? networkName : "";
                    return;
                }
            }

            // Reached when there is no loader, or its ad is missing or not ready; the next
            // successful load will show the ad with the stored callback.
            showFailed = true;
            Log.e(this.logTag, "插屏 AD 展示失败，无缓存");
            Analytics.onEvent("showInterAd", "-1");
            // True means no load is pending, so a new one starts and event "-2" is logged. False
            // means a load is running and its callback will retry the show, logged as event "-3".
            // Before the first load the flag is also false, so no load starts here.
            if (isLoading.get()) {
                Log.d(logTag, "正在缓存->插屏AD ");
                Analytics.onEvent("showInterAd", "-2");
                loadAd(activity);
            } else {
                Analytics.onEvent("showInterAd", "-3");
                Log.d(logTag, "开始缓存->插屏AD ");
            }
        }
    }
}
