/*
 * Base class for the Robolectric tests. Before each test it starts GameServerStub at the app's
 * base URL and resets the singletons and statics that would otherwise carry state between tests.
 * Its helpers log in a fixed user, grant the two permissions and move time: idle runs pending
 * main-looper work, waitFor polls in wall time, and advance moves the Rx and looper clocks
 * together.
 */
package com.jaldeto.bigrich;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.company.android.answercore.answer.bean.RspHomeDateBean;
import com.company.android.answercore.login.entity.UserInfoEntity;
import com.company.baselib.api.RxBus;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.AdConfig;
import app.common.AnswerTaskManager;
import app.common.AppConfig;
import app.common.EcpmReporter;
import app.common.RedPacketCache;
import app.common.WelfareCache;
import common.ClickThrottle;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.ads.AdSdkStandIn;
import stub.server.GameServerStub;
import stub.wechat.WeChatSignIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric beside the game server stand-in, with the process-wide state that
 * outlives one test put back first, and timed Rx work on a scheduler the test moves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected GameServerStub server;
    protected TestScheduler clock = new TestScheduler();

    @Before
    public void startApp() throws Exception {
        // reset follows start so each test begins from the server's initial state.
        server = GameServerStub.start(app().getString(R.string.base_url));
        server.reset();
        // Every computation scheduler becomes this one TestScheduler, so delayed Rx work runs only
        // when advance moves it. RxJavaPlugins.reset in stopClock undoes this.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxBus.getInstance().subscribers.clear();
        AnswerTaskManager.INSTANCE.homeDateBean = new RspHomeDateBean();
        WelfareCache.INSTANCE.welfareData = null;
        RedPacketCache.INSTANCE.list = null;
        EcpmReporter.interEcpmData.getTodayEcpms().clear();
        EcpmReporter.rewardEcpmData.getTodayEcpms().clear();
        EcpmReporter.nativeEcpmData.getTodayEcpms().clear();
        EcpmReporter.lastInterAdTime = EcpmReporter.lastRewardAdTime = EcpmReporter.lastNativeAdTime = 0L;
        EcpmReporter.actionReported = false;
        // A fresh AdConfig supplies the default caps and flags, which tests such as AdsTest set to
        // zero.
        AdConfig defaults = new AdConfig();
        AdConfig.INSTANCE.rewardMaxCount = defaults.rewardMaxCount;
        AdConfig.INSTANCE.interMaxCount = defaults.interMaxCount;
        AdConfig.INSTANCE.showInterAfterReward = defaults.showInterAfterReward;
        MainActivity.mActivity.clear();
        ClickThrottle.INSTANCE.lastRun.clear();
        WeChatSignIn.nextError = null;
        // These flags steer the next ad load and show. Clearing them keeps one test's failure or
        // click setup out of the next test.
        AdSdkStandIn.failNextLoad = AdSdkStandIn.failNextShow = AdSdkStandIn.clickNextShow = false;
        AdSdkStandIn.nativeImageMode = 3;
        AdSdkStandIn.nativeExpress = false;
        MobclickAgent.events.clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
    }

    @After
    public void stopClock() {
        RxJavaPlugins.reset();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void logIn() {
        UserInfoEntity user = new UserInfoEntity("10001", "玩家10001", "", "token-test", false);
        AppConfig.INSTANCE.login(user);
    }

    protected static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // idle runs between checks, and the 10 ms sleep gives work on other threads time. After
        // ten seconds of wall time the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the Rx clock and the main looper's clock forward together. */
    protected void advance(long millis) {
        // The Rx clock moves first, so work its timers post to the main looper is run by idleFor
        // in the same call.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
