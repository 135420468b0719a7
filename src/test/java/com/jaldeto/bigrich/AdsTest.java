/*
 * Checks the reward, interstitial and native ad flows on MainActivity. The evidence is the event
 * names recorded in MobclickAgent.events, toasts, EcpmReporter's daily counts and the server's
 * eCPM reports. Each case is steered by the static fields on AdSdkStandIn, which AppTest resets
 * before every test except ecpm.
 */
package com.jaldeto.bigrich;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.AdConfig;
import app.common.CocosResultDialog;
import app.common.EcpmReporter;
import app.common.InterstitialAdManager;
import app.common.NativeAdManager;
import kotlin.Unit;
import stub.ads.AdSdkStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ad gating on the main screen, and the interstitial and native ads. */
public class AdsTest extends AppTest {
    private final List<Object> results = new ArrayList<>();

    /**
     * Logs in so the activity starts signed in, then advances 5100 ms of Rx and looper time and
     * waits for the reward video to load. Events are cleared last, so only those the test causes
     * remain.
     */
    private MainActivity main() {
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(5100);
        waitFor(() -> activity.getMRewardVideoAdImpl().loaded);
        MobclickAgent.events.clear();
        return activity;
    }

    @Test
    public void rewardAdPaysAboveTheThresholdAndIsFollowedByAnInterstitial() {
        MainActivity activity = main();
        activity.showRewardAd(2, (got, ecpm) -> {
            results.add(got + " " + ecpm);
            return Unit.INSTANCE;
        });
        idle();
        // At the default eCPM of 150.00 the callback gets true with that value, two showRewardAd
        // events are logged and one reward eCPM is counted for today.
        assertEquals(List.of("true 150.00"), results);
        assertEquals(List.of("showRewardAd=0", "showRewardAd=1"), MobclickAgent.events);
        assertEquals(1, EcpmReporter.INSTANCE.rewardTodayCount());
        // 1500 ms later the follow-up interstitial shows, logged as showInterAd=1. Its eCPM
        // reaches the server as an insert report.
        advance(1500);
        assertEquals("showInterAd=1", MobclickAgent.events.get(MobclickAgent.events.size() - 1));
        waitFor(() -> server.ecpmReports.stream().anyMatch(r -> "insert".equals(r.get("adType").getAsString())));
    }

    @Test
    public void rewardAdBelowTheThresholdPaysNothing() {
        MainActivity activity = main();
        AdSdkStandIn.ecpm = "5.5";
        try {
            activity.showRewardAd(2, (got, ecpm) -> results.add(got) ? Unit.INSTANCE : Unit.INSTANCE);
            idle();
        } finally {
            AdSdkStandIn.ecpm = "150.00";
        }
        assertTrue(results.isEmpty());
        assertEquals("今日提现已达上限，请明日再来", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void capsAndIntervalsRefuseWithTheirToasts() {
        MainActivity activity = main();
        // A reward ad timed just now trips the interval check, so the request is refused with the
        // too-frequent toast.
        EcpmReporter.lastRewardAdTime = System.currentTimeMillis();
        activity.showRewardAd(3, (got, ecpm) -> results.add(got) ? Unit.INSTANCE : Unit.INSTANCE);
        assertEquals("操作太频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
        EcpmReporter.lastRewardAdTime = 0;
        AdConfig.INSTANCE.rewardMaxCount = 0;
        activity.showRewardAdByHomeRedPackage(4, (got, ecpm) -> results.add(got) ? Unit.INSTANCE : Unit.INSTANCE);
        assertEquals("今日提现已达上限，请明日再来", ShadowToast.getTextOfLatestToast());
        AdConfig.INSTANCE.interMaxCount = 0;
        activity.showInterAd(() -> results.add("inter") ? Unit.INSTANCE : Unit.INSTANCE);
        idle();
        assertTrue(results.isEmpty());
        // Every event name appears first with =0 and later with =-99, one pair for each refused
        // attempt.
        assertEquals(List.of("showRewardAd=0", "showHPRewardAd=0", "showRewardAd=-99", "showHPRewardAd=-99",
                "showRedRewardAd=0", "showRedRewardAd=-99", "showInterAd=0", "showInterAd=-99"), MobclickAgent.events);
    }

    @Test
    public void interstitialShownBeforeItLoadsShowsOnceLoadedAndReportsOnClose() {
        // The show is requested before the load finishes, so isShowFailed is true at once. After
        // idling, the loaded ad is shown and clicked, giving one callback with the eCPM, the click
        // flag and the network name.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterstitialAdManager manager = new InterstitialAdManager();
        manager.loadAd(activity);
        AdSdkStandIn.clickNextShow = true;
        manager.showAd(activity, (ecpm, clicked, network) -> results.add(ecpm + " " + clicked + " " + network) ? Unit.INSTANCE : Unit.INSTANCE);
        assertTrue(manager.isShowFailed());
        idle();
        assertEquals(List.of("150.00 true pangle"), results);
        assertTrue("reloaded after the close", manager.interstitialAd.getInterstitialAd().isReady());
    }

    @Test
    public void nativeAdFillsTheContainerPerImageModeAndReportsOnDetach() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        ((FrameLayout) controller.get().findViewById(R.id.main_root)).addView(container);
        // Each image mode is paired with a view id its inflated layout must contain. Modes 2, 3
        // and 16 share one layout.
        int[] modes = {2, 3, 4, 5, 16};
        int[] layouts = {R.id.iv_listitem_image, R.id.iv_listitem_image, R.id.iv_listitem_image1, R.id.iv_listitem_video, R.id.iv_listitem_image};
        for (int i = 0; i < modes.length; i++) {
            AdSdkStandIn.nativeImageMode = modes[i];
            NativeAdManager.INSTANCE.preLoad(controller.get());
            NativeAdManager.INSTANCE.showNativeAd(container, true, () -> results.add("shown") ? Unit.INSTANCE : Unit.INSTANCE);
            advance(900);
            assertEquals(i + 1, results.size());
            assertTrue(container.getChildAt(0).findViewById(layouts[i]) != null);
        }
        TextView cta = container.findViewById(R.id.btn_listitem_creative);
        assertEquals("查看详情", cta.getText().toString());
        assertEquals("广告来源", ((TextView) container.findViewById(R.id.tv_listitem_ad_source)).getText().toString());

        ((FrameLayout) controller.get().findViewById(R.id.main_root)).removeView(container);
        // Removing the container detaches the ad, which records an eCPM of 150 and only one native
        // report, although the container was filled five times.
        assertEquals(150, CocosResultDialog.Companion.getEcpm());
        assertEquals("one report for the container shown five times", 1, EcpmReporter.INSTANCE.nativeTodayCount());

        ((FrameLayout) controller.get().findViewById(R.id.main_root)).addView(container);
        FrameLayout shown = container;
        shown.findViewById(R.id.iv_listitem_close).performClick();
        idle();
        assertEquals("dislike removes the ad", 0, shown.getChildCount());
    }
}
