/*
 * Base activity that preloads interstitial, reward-video and native ads five seconds after
 * creation and lets callers show them behind frequency gates. Each show method logs an analytics
 * event, stops when MainActivity.checkActivity fails or EcpmReporter disallows the ad, and
 * otherwise passes a Kotlin lambda class to the ad object's showAd. That lambda forwards the
 * result to the caller's callback only while checkActivityValid holds, logs the outcome and
 * records any non-empty, non-"0" ecpm with EcpmReporter. Reward results can queue an interstitial
 * 1500 ms later when AdConfig enables it. onDestroy calls destroyAd on whichever ad objects exist
 * and reloads the shared native ad manager.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jaldeto.bigrich.MainActivity;

import java.util.HashMap;

import common.ConfigUtil;

public class AdActivity extends BaseActivity {
    /**
     * Set by the delayed preload runnable in onCreate or through the setter; while null,
     * showInterAd does nothing.
     */
    @Nullable
    private InterstitialAdManager mInterAdImpl;

    /**
     * Created alongside the interstitial manager; while null, both reward show methods return
     * after their checks without invoking the callback.
     */
    @Nullable
    private RewardVideoAdImpl mRewardVideoAdImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloading starts 5000 ms after creation, unless the activity is destroyed by then. Until
        // then both ad fields are null, and every show call returns without showing anything or
        // calling back.
        AppActivityManager.INSTANCE.getMainHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The activity may have finished during the 5000 ms delay, so no ad objects are
                // created for a dead activity.
                if (isDestroyed()) {
                    return;
                }
                mInterAdImpl = new InterstitialAdManager();
                mInterAdImpl.preloadAd(AdActivity.this);

                mRewardVideoAdImpl = new RewardVideoAdImpl();
                mRewardVideoAdImpl.preloadAd(AdActivity.this);
                NativeAdManager.INSTANCE.preLoad(AdActivity.this);
            }
        }, 5000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InterstitialAdManager interstitialAdManager = getMInterAdImpl();
        if (interstitialAdManager != null) {
            interstitialAdManager.destroyAd();
        }
        RewardVideoAdImpl rewardAdImpl = getMRewardVideoAdImpl();
        if (rewardAdImpl != null) {
            rewardAdImpl.destroyAd();
        }
        // NativeAdManager is a singleton shared across activities, so it is reloaded rather than
        // destroyed, whether or not this activity ever preloaded it.
        NativeAdManager.INSTANCE.reload();
    }

    @Nullable
    public InterstitialAdManager getMInterAdImpl() {
        return this.mInterAdImpl;
    }

    public void setMInterAdImpl(@Nullable InterstitialAdManager interstitialAdManager) {
        this.mInterAdImpl = interstitialAdManager;
    }

    @Nullable
    public RewardVideoAdImpl getMRewardVideoAdImpl() {
        return this.mRewardVideoAdImpl;
    }

    public void setMRewardVideoAdImpl(@Nullable RewardVideoAdImpl rewardAdImpl) {
        this.mRewardVideoAdImpl = rewardAdImpl;
    }

    /**
     * The caller's callback runs only after an ad result arrives; an early return, a blocked
     * request or a missing manager means it is never called.
     */
    public void showInterAd(@Nullable Function0<Unit> callback) {
        Analytics.onEvent("showInterAd", "0");
        if (!MainActivity.checkActivity()) {
            return;
        }
        // Blocked requests are logged as "-99", whereas a failed activity check returns without a
        // second event.
        if (!EcpmReporter.INSTANCE.isInterAllowed()) {
            Analytics.onEvent("showInterAd", "-99");
            return;
        }
        InterstitialAdManager interstitialAdManager = getMInterAdImpl();
        if (interstitialAdManager != null) {

            final class InterAdCallback extends Lambda implements Function3 {
                public final void onInterAdResult(String ecpm, boolean isClick, String adFrom) {
                    // Only the callback depends on activity validity; analytics and ecpm recording
                    // below still run after the activity has gone.
                    if (AdActivity.this.checkActivityValid()) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    Analytics.onEvent("showInterAd", "1");
                    Log.d("xxx", "showInterAd, ecpm_=" + ecpm + ", isClick=" + isClick);
                    if (ConfigUtil.isDebug.booleanValue()) {
                        ToastUtil.showToast(AdActivity.this, "showInterAd, ecpm_=" + ecpm + ", isClick=" + isClick);
                    }
                    // An empty ecpm or the literal "0" means there is no revenue to record, so
                    // EcpmReporter is skipped.
                    if (ecpm.length() > 0) {
                        if (!Intrinsics.areEqual(ecpm, "0")) {
                            EcpmReporter.INSTANCE.recordInterAd(ecpm, isClick, adFrom);
                        }
                    }
                }

                InterAdCallback() {
                    super(3);
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    // The second argument arrives boxed and is unboxed here; the adapter exists
                    // because the ad manager takes an untyped three-argument Kotlin function.
                    onInterAdResult((String) obj, (Boolean) obj2, (String) obj3);
                    return Unit.INSTANCE;
                }
            }

            interstitialAdManager.showAd(this, new InterAdCallback());
        }
    }

    /**
     * adType is passed to the ad manager unchanged; type 3 also logs parallel "showHPRewardAd"
     * events, and type 2 gets an extra ecpm check before the callback.
     */
    public void showRewardAd(int adType, @Nullable Function2<? super Boolean, ? super String, Unit> callback) {
        Analytics.onEvent("showRewardAd", "0");
        if (adType == 3) {
            Analytics.onEvent("showHPRewardAd", "0");
        }
        if (!MainActivity.checkActivity()) {
            return;
        }
        if (!EcpmReporter.INSTANCE.isRewardAllowed()) {
            // The toast tells the two reasons for blocking apart: inside the rate window the "too
            // frequent, retry later" text is shown, otherwise the "daily withdrawal limit reached"
            // text is shown.
            if (EcpmReporter.INSTANCE.isRewardWithinWindow()) {
                ToastUtil.showToastWithDuration(MainActivity.mActivity.get(), "操作太频繁，请稍后重试", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToastWithDuration(MainActivity.mActivity.get(), "今日提现已达上限，请明日再来", Toast.LENGTH_LONG);
            }
            Analytics.onEvent("showRewardAd", "-99");
            if (adType == 3) {
                Analytics.onEvent("showHPRewardAd", "-99");
            }
            return;
        }
        RewardVideoAdImpl rewardAdImpl = getMRewardVideoAdImpl();
        if (rewardAdImpl != null) {

            final class RewardAdCallback extends Lambda implements Function4 {
                public final void onRewardResult(boolean got, String ecpm, String adFrom, boolean isClick) {
                    Log.d("xxx", "showRewardAd got_=" + got + " , ecpm_=" + ecpm + ",adFrom=" + adFrom);
                    if (AdActivity.this.checkActivityValid()) {
                        // For adType 2 with a granted reward, the callback runs only if the parsed
                        // ecpm reaches AdConfig's threshold. With a threshold of 50, an ecpm of
                        // "30" shows the daily-limit toast and the caller is never told of the
                        // reward. Every other type or outcome is forwarded as is.
                        if (adType != 2 || !got) {
                            if (callback != null) {
                                callback.invoke(got, ecpm);
                            }
                        } else if (EcpmReporter.INSTANCE.parseEcpm(ecpm) >= AdConfig.INSTANCE.getRewardEcpmThreshold()) {
                            if (callback != null) {
                                callback.invoke(got, ecpm);
                            }
                        } else {
                            ToastUtil.showToastWithDuration(MainActivity.mActivity.get(), "今日提现已达上限，请明日再来", Toast.LENGTH_LONG);
                        }
                    }
                    // Event "1" marks a granted reward and "2" any other result; these are logged
                    // even when the activity is no longer valid.
                    if (got) {
                        Analytics.onEvent("showRewardAd", "1");
                        if (adType == 3) {
                            Analytics.onEvent("showHPRewardAd", "1");
                        }
                        if (ConfigUtil.isDebug.booleanValue()) {
                            ToastUtil.showToast(AdActivity.this, "showRewardAd, ecpm_=" + ecpm + ",got_=" + got + " , adFrom=" + adFrom);
                        }
                    } else {
                        Analytics.onEvent("showRewardAd", "2");
                        if (adType == 3) {
                            Analytics.onEvent("showHPRewardAd", "2");
                        }
                    }
                    if (ecpm.length() > 0) {
                        if (!Intrinsics.areEqual(ecpm, "0")) {
                            EcpmReporter.INSTANCE.recordRewardAd(ecpm, isClick, adFrom, got);
                        }
                    }
                    // The queued showInterAd runs through its own checks and limits, so the
                    // interstitial may still be skipped; it is called with no callback.
                    if (AdConfig.INSTANCE.isShowInterAfterReward()) {
                        AppActivityManager.INSTANCE.getMainHandler().postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                AdActivity.this.showInterAd(null);
                            }
                        }, 1500L);
                    }
                }

                RewardAdCallback() {
                    super(4);
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
                    onRewardResult(((Boolean) obj).booleanValue(), (String) obj2, (String) obj3, ((Boolean) obj4).booleanValue());
                    return Unit.INSTANCE;
                }
            }

            rewardAdImpl.showAd(this, adType, new RewardAdCallback());
        }
    }

    /**
     * Works like showRewardAd but logs under "showRedRewardAd", has no HP events and no ecpm
     * threshold. Every result is forwarded to the callback while the activity is valid.
     */
    public void showRewardAdByHomeRedPackage(int adType, @Nullable Function2<? super Boolean, ? super String, Unit> callback) {
        Analytics.onEvent("showRedRewardAd", "0");
        if (!MainActivity.checkActivity()) {
            return;
        }
        if (!EcpmReporter.INSTANCE.isRewardAllowed()) {
            if (EcpmReporter.INSTANCE.isRewardWithinWindow()) {
                ToastUtil.showToastWithDuration(MainActivity.mActivity.get(), "操作太频繁，请稍后重试", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToastWithDuration(MainActivity.mActivity.get(), "今日提现已达上限，请明日再来", Toast.LENGTH_LONG);
            }
            Analytics.onEvent("showRedRewardAd", "-99");
            return;
        }
        RewardVideoAdImpl rewardAdImpl = getMRewardVideoAdImpl();
        if (rewardAdImpl != null) {

            final class RedRewardAdCallback extends Lambda implements Function4 {
                public final void onRedRewardResult(boolean got, String ecpm, String adFrom, boolean isClick) {
                    // Unlike showRewardAd, no adType rule applies here: got and ecpm go straight
                    // to the caller.
                    if (AdActivity.this.checkActivityValid()) {
                        if (callback != null) {
                            callback.invoke(got, ecpm);
                        }
                    }
                    if (got) {
                        Analytics.onEvent("showRedRewardAd", "1");
                        if (ConfigUtil.isDebug.booleanValue()) {
                            ToastUtil.showToast(AdActivity.this, "showRedRewardAd, ecpm_=" + ecpm + ",got_=" + got + " , adFrom=" + adFrom);
                        }
                    } else {
                        Analytics.onEvent("showRedRewardAd", "2");
                    }
                    if (ecpm.length() > 0) {
                        if (!Intrinsics.areEqual(ecpm, "0")) {
                            EcpmReporter.INSTANCE.recordRewardAd(ecpm, isClick, adFrom, got);
                        }
                    }
                    if (AdConfig.INSTANCE.isShowInterAfterReward()) {
                        AppActivityManager.INSTANCE.getMainHandler().postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                AdActivity.this.showInterAd(null);
                            }
                        }, 1500L);
                    }
                }

                RedRewardAdCallback() {
                    super(4);
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
                    onRedRewardResult(((Boolean) obj).booleanValue(), (String) obj2, (String) obj3, ((Boolean) obj4).booleanValue());
                    return Unit.INSTANCE;
                }
            }

            rewardAdImpl.showAd(this, adType, new RedRewardAdCallback());
        }
    }

    /**
     * Created on the first lookup and emptied by _$_clearFindViewByIdCache; keys are view ids.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap map = this._$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing view is stored as null, and get returns null for it again, so each later
        // lookup repeats findViewById for that id.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
