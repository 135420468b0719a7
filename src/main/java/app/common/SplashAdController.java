/*
 * Drives one splash ad at a time. showSplash destroys any previous ad and creates a new one whose
 * listener tracks shown and clicked. It then loads the ad with a timeout and shows it in the
 * container once loaded. The showing flag, read by isShowing and cleared by destroy, is true from
 * the ad's show until it is reported. Skip reports and then calls onFinish, dismiss only reports,
 * and a load failure reports (false, false, "", "").
 */
package app.common;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Loads and shows the splash ad in a container. When the ad ends, or none could be shown, it
 * reports (shown, clicked, network, eCPM); a skipped ad also asks to finish at once.
 */
public final class SplashAdController {
    public static final String AD_UNIT_ID = "splash";

    public GMSplashAd splashAd;
    public boolean showing;

    public void showSplash(Activity activity, FrameLayout container, int timeoutMillis,
                           Function4 onResult, Function0<Unit> onFinish) {
        // Drops the previous ad first, so splashAd only ever holds the newest one.
        destroy();
        GMSplashAd ad = new GMSplashAd(activity, AD_UNIT_ID);
        splashAd = ad;
        ad.setAdSplashListener(new GMSplashAdListener() {
            public boolean shown;
            public boolean clicked;

            @Override
            public void onAdShow() {
                shown = true;
                showing = true;
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            @Override
            public void onAdSkip() {
                report();
                onFinish.invoke();
            }

            @Override
            public void onAdDismiss() {
                report();
            }

            public void report() {
                showing = false;
                GMAdEcpmInfo info = ad.getShowEcpm();
                // Unlike the rewarded video, a missing eCPM is reported here as an empty string,
                // not "0".
                String ecpm = info != null && info.getPreEcpm() != null ? info.getPreEcpm() : "";
                String from = info != null && info.getAdNetworkPlatformName() != null ? info.getAdNetworkPlatformName() : "";
                onResult.invoke(shown, clicked, from, ecpm);
            }
        });
        ad.loadAd(timeoutMillis, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                // A load that finishes after a newer showSplash or a destroy, or after the
                // activity died, is not shown.
                if (splashAd == ad && ActivityUtils.isAlive(activity)) {
                    ad.showAd(container);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // showing is left unchanged, since no show took place.
                onResult.invoke(false, false, "", "");
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        showing = false;
    }
}
