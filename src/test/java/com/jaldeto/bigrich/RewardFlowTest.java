/*
 * Checks that events posted on RxBus open the matching dialog fragment on MainActivity. For reward
 * dialogs, confirming or closing plays a reward video ad, then pays the coins and tells the game
 * through the JS bridge. main logs in, starts the activity and moves past the 5 s start-up, so ads
 * are preloaded and red packets are cached before any event is posted. top and dismissAll treat
 * the fragment manager's list as a stack of dialogs, with the newest one last.
 */
package com.jaldeto.bigrich;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.company.android.answercore.answer.event.OnLevelIntervalRewardEvent;
import com.company.baselib.api.RxBus;
import com.jaldeto.bigrich.modules.home.bean.CocosCommonDialogBean;
import com.jaldeto.bigrich.modules.home.bean.CocosNextDialogBean;
import com.jaldeto.bigrich.modules.home.bean.CocosWithdrawDialogBean;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.CocosCommonDialog;
import app.common.CocosResultDialog;
import app.common.CocosWithdrawDialog;
import app.common.CoinRewardDialog;
import app.common.FresherRewardAdEvent;
import app.common.FresherRewardDialog;
import app.common.FresherRewardDialogEvent;
import app.common.HomeRedPacketDialog;
import app.common.HomeRedPacketDialogEvent;
import app.common.HomeRedPacketRewardEvent;
import app.common.LevelRewardDialog;
import app.common.LevelRewardEvent;
import app.common.LoadingEvent;
import app.common.PopupDialog;
import app.common.PopupDialogEvent;
import app.common.PrivacyPolicyEvent;
import app.common.RewardDialog;
import app.common.UserProtocolEvent;
import app.common.WebDialog;
import stub.ads.AdSdkStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each bus event opens its dialog; confirming plays an ad, then pays the reward. */
public class RewardFlowTest extends AppTest {
    private MainActivity main() {
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 5100 ms passes the 5 s mark, after which loading is over and the reward ad has been
        // created.
        advance(5100);
        return activity;
    }

    private static Fragment top(MainActivity activity) {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment is the one added most recently; the result is null when no dialog is
        // open.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private static void dismissAll(MainActivity activity) {
        // Every fragment is cast to DialogFragment, so this holds only while the activity hosts
        // dialog fragments alone.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        // Runs the looper so the dismissals finish before the next event is posted.
        idle();
    }

    @Test
    public void eachEventOpensItsDialog() {
        MainActivity activity = main();
        // LinkedHashMap keeps insertion order, so the events are posted and checked in the order
        // they are listed. Several events map to the same dialog class.
        Map<Object, Class<?>> dialogs = new LinkedHashMap<>();
        dialogs.put(new LevelRewardEvent("秀才", "100", 2, 20, 2), LevelRewardDialog.class);
        dialogs.put(new HomeRedPacketDialogEvent("通关红包", 0.3), HomeRedPacketDialog.class);
        dialogs.put(new HomeRedPacketRewardEvent(1), RewardDialog.class);
        dialogs.put(new FresherRewardDialogEvent(), FresherRewardDialog.class);
        dialogs.put(new FresherRewardAdEvent(), CoinRewardDialog.class);
        dialogs.put(new OnLevelIntervalRewardEvent(40, 2), CoinRewardDialog.class);
        dialogs.put(new UserProtocolEvent(), WebDialog.class);
        dialogs.put(new PrivacyPolicyEvent(), WebDialog.class);
        dialogs.put(new PopupDialogEvent(), PopupDialog.class);
        dialogs.put(new CocosCommonDialogBean("提示", "体力不足", "cc.game.resume()"), CocosCommonDialog.class);
        dialogs.put(new CocosWithdrawDialogBean("0.3", "已提交", null), CocosWithdrawDialog.class);
        dialogs.put(new CocosNextDialogBean("答对了", 10, null), CocosResultDialog.class);
        for (Map.Entry<Object, Class<?>> entry : dialogs.entrySet()) {
            RxBus.getInstance().post2(entry.getKey());
            idle();
            // The event's toString is the failure message, so a failure names the event that
            // opened the wrong dialog.
            assertEquals(entry.getKey().toString(), entry.getValue(), top(activity).getClass());
            dismissAll(activity);
        }
        RxBus.getInstance().post2(new CocosCommonDialogBean("提示", "体力不足", "cc.game.resume()"));
        idle();
        // Confirming the common dialog evaluates the bean's script string in the game.
        top(activity).getView().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("cc.game.resume()", Cocos2dxJavascriptJavaBridge.last());

        // Two shows followed by a single hide leave no loading ring, so the shows are not counted.
        RxBus.getInstance().post2(new LoadingEvent(true));
        RxBus.getInstance().post2(new LoadingEvent(true));
        idle();
        assertNotNull(activity.findViewById(R.id.loading_ring));
        RxBus.getInstance().post2(new LoadingEvent(false));
        idle();
        assertEquals(null, activity.findViewById(R.id.loading_ring));
    }

    @Test
    public void confirmingTheLevelRewardPlaysAnAdThenPaysAndOffersTheIntervalReward() {
        MainActivity activity = main();
        RxBus.getInstance().post2(new LevelRewardEvent("秀才", "100", 2, 20, 2));
        idle();
        top(activity).getView().findViewById(R.id.dialog_confirm).performClick();
        // The ad plays between the click and the coin dialog, so the test waits for the dialog
        // rather than checking at once.
        waitFor(() -> top(activity) instanceof CoinRewardDialog);
        View coins = top(activity).getView();
        assertEquals("+200 金币", ((android.widget.TextView) coins.findViewById(R.id.dialog_amount)).getText().toString());
        coins.findViewById(R.id.dialog_confirm).performClick();
        idle();
        // The coins shown in the dialog are the coins handed to the game.
        assertEquals("window.bridge.changeGoldCoin(200)", Cocos2dxJavascriptJavaBridge.last());
        // After the payment, a second coin dialog offers the interval reward of 20.
        CoinRewardDialog interval = (CoinRewardDialog) top(activity);
        assertEquals("+20 金币", ((android.widget.TextView) interval.getView().findViewById(R.id.dialog_amount)).getText().toString());
        assertTrue(server.ecpmReports.stream().anyMatch(report -> "video".equals(report.get("adType").getAsString())));
    }

    @Test
    public void closingTheRedPacketRewardPlaysAnAdThenPaysThatPacketAndHandsTheRestToTheGame() {
        MainActivity activity = main();
        // The reward event needs the cached packet list, so the test waits for it.
        waitFor(() -> app.common.RedPacketCache.INSTANCE.get() != null);
        RxBus.getInstance().post2(new HomeRedPacketRewardEvent(1));
        idle();
        // Closing the dialog, not confirming it, is what starts the ad here.
        top(activity).getView().findViewById(R.id.iv_close).performClick();
        waitFor(() -> top(activity) instanceof CoinRewardDialog);
        assertEquals("+65 金币", ((android.widget.TextView) top(activity).getView().findViewById(R.id.dialog_amount)).getText().toString());
        // The packet at index 1 leaves the list while the others keep their own indexes, so the
        // event's 1 picks a packet by its index.
        assertEquals("window.bridge.showHomeRedPacket([{\"index\":0,\"id\":1},{\"index\":2,\"id\":3}])",
                Cocos2dxJavascriptJavaBridge.last());
        top(activity).getView().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("window.bridge.changeGoldCoin(65)", Cocos2dxJavascriptJavaBridge.last());
    }

    @Test
    public void aFailedAdShowsTheRetryToastAndPaysNothing() {
        MainActivity activity = main();
        // The test waits for the ad to load, so the failure comes from showing the ad, not from a
        // missing load.
        waitFor(() -> activity.getMRewardVideoAdImpl().loaded);
        AdSdkStandIn.failNextShow = true;
        RxBus.getInstance().post2(new FresherRewardAdEvent());
        idle();
        top(activity).getView().findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertEquals("红包领取失败，请重试", ShadowToast.getTextOfLatestToast());
        // After the failed show no dialog remains open and no coin dialog follows.
        assertEquals(null, top(activity));
    }
}
