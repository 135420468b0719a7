/*
 * Drives MainActivity, and a small BaseActivity subclass, under Robolectric. It checks the
 * start-up timeline, which components the registry returns, RxBus delivery tied to lifecycle
 * owners, and the handling of the home-key broadcast. advance moves the clock, so the start-up
 * test reads the splash and loading state at fixed times: 2500 ms, then 5100 ms after setup. Red
 * packets, ad reports and bridge calls arrive asynchronously, so they are awaited with waitFor
 * rather than checked at once.
 */
package com.jaldeto.bigrich;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.company.baselib.api.RxBus;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.common.AnswerTaskComponent;
import app.common.AppActivityManager;
import app.common.BaseActivity;
import app.common.ComponentRegistry;
import app.common.GoldTaskComponentImpl;
import app.common.IAnswerTaskComponent;
import app.common.IGoldTaskComponent;
import app.common.RedPacketCache;
import app.common.SplashAdView;
import app.common.WelfareTaskComponent;
import app.common.WelfareTaskComponentApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The main screen's start, the event bus and home key, the activity registry. */
public class MainScreenTest extends AppTest {
    @Test
    public void mainScreenCountsDownThenMarksLoadingOverAndHandsTheRedPacketsToTheGame() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FrameLayout root = activity.findViewById(R.id.main_root);
        // The splash is taken as the last child of the root, which is the view drawn on top.
        SplashAdView splash = (SplashAdView) root.getChildAt(root.getChildCount() - 1);
        assertSame(activity, MainActivity.mActivity.get());
        assertSame(activity, AppActivityManager.INSTANCE.getCurrentActivity());

        // Halfway through start-up the splash reads 50%, loading is not over, and no reward video
        // ad exists yet.
        advance(2500);
        assertEquals("50%", splash.getTextView().getText().toString());
        assertFalse(MainActivity.sLoadingOver);
        assertNull(activity.getMRewardVideoAdImpl());

        // 2500 + 2600 = 5100 ms in total, past the 5 s mark at which loading ends and ads are
        // preloaded.
        advance(2600);
        assertTrue(MainActivity.sLoadingOver);
        assertEquals(-1, root.indexOfChild(splash));
        // The removed splash keeps its last text, so this reference still reads 99%.
        assertEquals("99%", splash.getTextView().getText().toString());
        assertNotNull("ads are preloaded 5 s after start", activity.getMRewardVideoAdImpl());
        waitFor(() -> RedPacketCache.INSTANCE.get() != null && !Cocos2dxJavascriptJavaBridge.evaluated.isEmpty());
        assertEquals(3, RedPacketCache.INSTANCE.get().getRedPkg().size());
        // The game receives the cached packets as index/id pairs, starting with index 0 and id 1.
        assertTrue(Cocos2dxJavascriptJavaBridge.last().startsWith("window.bridge.showHomeRedPacket([{\"index\":0,\"id\":1}"));
        waitFor(() -> server.ecpmReports.size() == 1);
        // Start-up sends exactly one ecpm report, and it is for the splash ad.
        assertEquals("splash", server.ecpmReports.get(0).get("adType").getAsString());

        controller.pause().stop().destroy();
        // Destroying the activity clears the current activity and makes checkActivity report
        // false.
        assertNull(AppActivityManager.INSTANCE.getCurrentActivity());
        assertFalse(MainActivity.checkActivity());
    }

    @Test
    public void componentsAreRegisteredUnderTheirInterfaces() {
        assertSame(AnswerTaskComponent.INSTANCE, ComponentRegistry.INSTANCE.getComponent(IAnswerTaskComponent.class));
        assertSame(GoldTaskComponentImpl.INSTANCE, ComponentRegistry.INSTANCE.getComponent(IGoldTaskComponent.class));
        assertSame(WelfareTaskComponent.INSTANCE, ComponentRegistry.INSTANCE.getComponent(WelfareTaskComponentApi.class));
        // The application itself serves as the global lifecycle owner.
        assertSame(app(), AppActivityManager.INSTANCE.getGlobalLifecycleOwner());
    }

    @Test
    public void busDeliversOnTheMainLoopAndForgetsDestroyedOwners() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        List<String> received = new ArrayList<>();
        // The String subscription is tied to the activity; the Integer subscription below is tied
        // to the application, so it outlives the activity.
        RxBus.getInstance().subscribe(controller.get(), String.class, received::add);
        RxBus.getInstance().subscribe((LifecycleOwner) app(), Integer.class, value -> received.add("int " + value));
        RxBus.getInstance().post2("first");
        // post2 only schedules delivery on the main looper, so nothing arrives until the looper
        // runs.
        assertTrue("delivery waits for the main loop", received.isEmpty());
        idle();
        assertEquals(List.of("first"), received);
        // After the activity is destroyed, its String subscription is dropped, so "second" is
        // never delivered. The application-owned Integer subscription still receives 7.
        controller.pause().stop().destroy();
        RxBus.getInstance().post2("second");
        RxBus.getInstance().post2(7);
        idle();
        assertEquals(List.of("first", "int 7"), received);
    }

    @Test
    public void homeKeyReachesTheForegroundActivityOnly() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The broadcast's "reason" extra decides the case: "recentapps" is ignored and "homekey"
        // counts as a home press.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle();
        assertEquals(0, controller.get().homePresses);
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(1, controller.get().homePresses);
        // Once paused, the activity is no longer in the foreground, so a further homekey broadcast
        // leaves the count at 1.
        controller.pause();
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(1, controller.get().homePresses);
    }

    /** A screen of the app's base activity that counts home presses. */
    public static class HomeActivity extends BaseActivity {
        /**
         * Incremented by onHomePressed and read directly by the tests in this package.
         */
        int homePresses;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so that the theme applies to anything the base class
            // inflates.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onHomePressed() {
            homePresses++;
        }
    }
}
