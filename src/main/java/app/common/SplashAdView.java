/*
 * Shows a splash ad inside this frame while a progress bar and a percent label count up over
 * durationMs, then calls the finish callback passed to startCountdown. startCountdown resets
 * adFinished, stores the callback, asks SplashAdController to show the ad and starts a 100-step
 * countdown that runs on the main thread. Both ad callbacks and the countdown's completion can
 * call finishCallback. When the countdown ends, it finishes directly if the ad is not showing;
 * otherwise it sets adFinished so the ad's result callback finishes instead. onDetachedFromWindow
 * destroys the controller and stops the countdown.
 */
package app.common;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.jaldeto.bigrich.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * 功能描述：开屏广告+进度倒计时
 */
public final class SplashAdView extends FrameLayout {

    public View splashView;
    public FrameLayout adSplashView;
    public FrameLayout container;
    public ContentLoadingProgressBar progressBar;
    public TextView textView;

    // 超时时间，默认5000
    public int durationMs = 5000;

    /**
     * Set by startCountdown. Disposing it, as the ad's no-argument callback and
     * onDetachedFromWindow do, stops further ticks and the completion action.
     */
    public Disposable countdownDisposable;
    public SplashAdController splashAd = new SplashAdController();
    /**
     * True only after the countdown has completed while the ad was still showing. The ad's result
     * callback reads it to decide whether to finish.
     */
    public boolean adFinished;
    /**
     * Called from three places: the ad's result callback, the ad's no-argument callback and the
     * countdown's completion.
     */
    public Function0<Unit> finishCallback;

    public SplashAdView(@NonNull Context context) {
        this(context, null);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化，加载布局
        inflate(context, R.layout.view_splash_ad_common, this);
        // findViewById returns null when the layout has no such id, which is why later code
        // null-checks these views. container is never looked up and stays null until setContainer
        // is called.
        adSplashView = findViewById(R.id.ad_splash_view);
        splashView = findViewById(R.id.splash_view);
        progressBar = findViewById(R.id.progressBar);
        textView = findViewById(R.id.textView);
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示开屏广告
     */
    public final void showAdSplash() {
        // 开发标识：开场广告打点标记
        Log.i("xxx", "----开屏：showAdSplash----");
        // The "showAdSplash" event is sent with "0" when the ad is requested and with "1" once the
        // result reports that it was shown.
        Analytics.onEvent("showAdSplash", "0");
        // If the MainActivity check fails, or the activity or the ad frame is null, no ad is
        // requested. The countdown that startCountdown starts still runs, and its completion
        // decides whether to finish.
        if (MainActivity.checkActivity()) {
            BaseActivity activity = MainActivity.mActivity.get();
            FrameLayout frameLayout;
            if (activity != null && (frameLayout = adSplashView) != null) {
                Log.i("xxx", "----开屏：showAdSplash2----");
                // The controller receives the activity, the target frame and durationMs, plus a
                // four-argument result callback and a no-argument callback.
                splashAd.showSplash(activity, frameLayout, durationMs,
                        new Function4() {
                            @Override
                            public Object invoke(Object o, Object o1, Object o2, Object o3) {
                                // The arguments arrive untyped and are cast in order: shown flag,
                                // clicked flag, source string and ecpm string.
                                boolean isShowed = (boolean) o;
                                boolean isClicked = (boolean) o1;
                                String from = (String) o2;
                                String ecpm = (String) o3;
                                Log.d("xxx", "开屏：isShowed=" + isShowed
                                        + ",isClicked=" + isClicked
                                        + ",from=" + from
                                        + ",ecpm=" + ecpm
                                );
                                // The file log is written only when AppConfig reports a debug
                                // build, and only for a shown ad.
                                if (AppConfig.INSTANCE.isDebug() && isShowed) {
                                    Logger.log(AppActivityManager.INSTANCE.getAppContext(), "开屏：isShowed=" + isShowed
                                            + ",isClicked=" + isClicked
                                            + ",from=" + from
                                            + ",ecpm=" + ecpm);
                                }
                                if (isShowed) {
                                    Analytics.onEvent("showAdSplash", "1");
                                    // Revenue is recorded only for a shown ad whose ecpm is
                                    // non-empty and not "0".
                                    if (ecpm.length() > 0 && !Intrinsics.areEqual(ecpm, "0")) {
                                        EcpmReporter.INSTANCE.recordSplashAd(ecpm, isClicked, from);
                                    }
                                }
                                // Finishes here only when the countdown has already ended while
                                // the ad was showing, which is the case where adFinished is true.
                                if (isAdFinished(SplashAdView.this)) {
                                    Function0<Unit> callback = getFinishCallback(SplashAdView.this);
                                    if (callback != null) {
                                        callback.invoke();
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        },
                        new Function0() {
                            @Override
                            public Object invoke() {
                                // Disposing the countdown first stops its remaining ticks and its
                                // completion action before the callback runs.
                                Disposable disposable = SplashAdView.this.getCountdownDisposable();
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                                Function0<Unit> callback = finishCallback;
                                if (callback != null) {
                                    callback.invoke();
                                }
                                return Unit.INSTANCE;
                            }
                        });
            }
        }
    }

    /**
     * 展示开屏广告并开始进度倒计时
     */
    public final void startCountdown(Function0<Unit> callBack) {
        // Cleared before the ad is requested, so a flag left over from an earlier run cannot make
        // the result callback finish early.
        adFinished = false;
        finishCallback = callBack;
        showAdSplash();
        // Emits 0 through 99 with no initial delay, one value every durationMs / 100 ms using
        // integer division. With 5000 the period is 50 ms and the last value arrives after about
        // 4950 ms; durations below 100 give a period of 0. observeOn moves the ticks and the
        // completion onto the main thread, where the views are updated.
        countdownDisposable = Flowable.intervalRange(0L, 100L, 0L, durationMs / 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                            @Override
                            public final void accept(Long it) {
                                ProgressBar pb = getProgressBar();
                                if (pb != null) {
                                    // The tick value is used directly as the progress, 0 to 99.
                                    pb.setProgress((int) it.longValue());
                                }

                                TextView tv = getTextView();
                                if (tv != null) {
                                    StringBuilder text = new StringBuilder();
                                    // Shows the tick as a percent, for example 42 as "42%". The
                                    // last label is "99%".
                                    tv.setText(text.append(String.valueOf((int) it.longValue())).append("%").toString());
                                }
                            }
                        }
                )
                // 完成后执行
                .doOnComplete(new Action() {
                            @Override
                            public final void run() {
                                // If the ad is not showing when the countdown ends, finish now.
                                // Otherwise only mark adFinished and leave finishing to the ad's
                                // result callback.
                                if (!getMSplashAdImpl().isShowing()) {
                                    Function0<Unit> callBack = finishCallback;
                                    if (callBack != null) {
                                        callBack.invoke();
                                    }
                                } else {
                                    setAdFinished(SplashAdView.this, true);
                                }
                            }
                        }
                )
                .subscribe();
    }

    public final FrameLayout getContainer() {
        return this.container;
    }

    public final void setContainer(FrameLayout container) {
        this.container = container;
    }

    public final Disposable getCountdownDisposable() {
        return this.countdownDisposable;
    }

    public final void setCountdownDisposable(Disposable countdownDisposable) {
        this.countdownDisposable = countdownDisposable;
    }

    public final FrameLayout getMAdSplashView() {
        return this.adSplashView;
    }

    public final void setMAdSplashView(FrameLayout adSplashView) {
        this.adSplashView = adSplashView;
    }

    public final SplashAdController getMSplashAdImpl() {
        return this.splashAd;
    }

    public final void setMSplashAdImpl(SplashAdController splashAd) {
        this.splashAd = splashAd;
    }

    public final View getMSplashView() {
        return this.splashView;
    }

    public final void setMSplashView(View splashView) {
        this.splashView = splashView;
    }

    public final ContentLoadingProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final void setProgressBar(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        splashAd.destroy();
        // Disposes the countdown only when it is non-null and not yet disposed. The controller is
        // destroyed in every case.
        if (countdownDisposable == null || !countdownDisposable.isDisposed()) {
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
        }
    }

    /**
     * Static accessors that the anonymous callbacks use to read and write this view's state
     * through SplashAdView.this.
     */
    public static final boolean isAdFinished(SplashAdView splashAdView) {
        return splashAdView.adFinished;
    }

    public static final void setAdFinished(SplashAdView splashAdView, boolean adFinished) {
        splashAdView.adFinished = adFinished;
    }

    public static final Function0<Unit> getFinishCallback(SplashAdView splashAdView) {
        return splashAdView.finishCallback;
    }
}
