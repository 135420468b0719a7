/*
 * Drives IAnswerTaskComponent, obtained from ComponentRegistry, against GameServerStub and checks
 * the JSON strings it returns. Every request takes a callback, and call() turns one request into a
 * parsed reply. Some tests also subscribe to RxBus for the coin, level and interval events that
 * answers raise. Others read the home data cached in AnswerTaskManager.
 */
package com.jaldeto.bigrich;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.LifecycleOwner;

import com.company.baselib.api.RxBus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.AnswerTaskManager;
import app.common.AppConfig;
import app.common.ComponentRegistry;
import app.common.GoldCoinEvent;
import app.common.IAnswerTaskComponent;
import app.common.LevelRewardEvent;
import com.company.android.answercore.answer.event.OnLevelIntervalRewardEvent;
import com.company.android.answercore.login.entity.UserInfoEntity;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The answer tasks the game asks for, against the server stand-in. */
public class AnswerTaskTest extends AppTest {
    private final IAnswerTaskComponent answers = ComponentRegistry.INSTANCE.getComponent(IAnswerTaskComponent.class);
    private final List<Object> results = new ArrayList<>();

    /**
     * Results accumulate in one list across calls, so the size before the request shows when a new
     * result arrives. Any result other than "error" is cast to a String and parsed as a JSON
     * object; "error" becomes null.
     */
    private JsonObject call(java.util.function.Consumer<kotlin.jvm.functions.Function1<Object, Unit>> request) {
        int before = results.size();
        request.accept(result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        waitFor(() -> results.size() > before);
        Object result = results.get(results.size() - 1);
        return "error".equals(result) ? null : JsonParser.parseString((String) result).getAsJsonObject();
    }

    @Test
    public void homeDataGivesANewUserTheGuideIdiomThenTheCachedOnes() {
        // A user entity whose last flag is true gets the guide idiom on the first home request,
        // and the cache then holds 9 idioms. A second request reports isNewUser as false and
        // starts from the next cached idiom.
        AppConfig.INSTANCE.login(new UserInfoEntity("10001", "", "", "token", true));
        JsonObject home = call(answers::requestAnswerData);
        assertTrue(home.get("isNewUser").getAsBoolean());
        assertEquals("恭喜发财", home.getAsJsonObject("idioms").getAsJsonArray("question").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("财", home.getAsJsonObject("idioms").getAsJsonArray("char").get(0).getAsString());
        assertEquals(0, home.get("doing").getAsInt());
        assertEquals(9, AnswerTaskManager.INSTANCE.getHomeDateBean().getIdioms().size());

        JsonObject again = call(answers::requestAnswerData);
        assertFalse(again.get("isNewUser").getAsBoolean());
        assertEquals("鸟语花香", again.getAsJsonObject("idioms").getAsJsonArray("question").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(5, again.get("next_official_residue_done").getAsInt());
    }

    @Test
    public void nextQuestionsRaiseCoinLevelAndIntervalEventsAndTopUpTheIdioms() {
        logIn();
        call(answers::requestAnswerData);
        List<Object> events = new ArrayList<>();
        LifecycleOwner owner = (LifecycleOwner) app();
        // The application is cast to LifecycleOwner so these subscriptions last for the whole
        // test. AppTest clears RxBus subscribers before each test.
        RxBus.getInstance().subscribe(owner, GoldCoinEvent.class, events::add);
        RxBus.getInstance().subscribe(owner, LevelRewardEvent.class, events::add);
        RxBus.getInstance().subscribe(owner, OnLevelIntervalRewardEvent.class, events::add);

        // Answering with 100 gives a first GoldCoinEvent with 11 both as the coins added and as
        // the total.
        JsonObject next = call(callback -> answers.requestNextQuestion(100, callback));
        assertEquals(1, next.get("currLevel").getAsInt());
        assertEquals("三心二意", next.getAsJsonObject("idiom").getAsJsonArray("question").get(0).getAsJsonObject().get("name").getAsString());
        idle();
        assertEquals(11, ((GoldCoinEvent) events.get(0)).getAddCoin());
        assertEquals(11, ((GoldCoinEvent) events.get(0)).getCoin());

        // Four more answers reach the next level. A LevelRewardEvent and an interval reward event
        // follow, the official level id becomes 2, and the idiom cache is topped up past 5.
        for (int i = 0; i < 4; i++) {
            call(callback -> answers.requestNextQuestion(0, callback));
        }
        waitFor(() -> AnswerTaskManager.INSTANCE.getHomeDateBean().getIdioms().size() > 5);
        idle();
        LevelRewardEvent level = (LevelRewardEvent) events.stream().filter(e -> e instanceof LevelRewardEvent).findFirst().get();
        assertEquals("秀才", level.getTitle());
        assertEquals("100", level.getContent());
        assertTrue(events.stream().anyMatch(e -> e instanceof OnLevelIntervalRewardEvent));
        assertEquals(2, AnswerTaskManager.INSTANCE.getHomeDateBean().getOfficial_level_id());
    }

    @Test
    public void energyRewardsRecordsAndListsComeBackAsJson() {
        logIn();
        call(answers::requestAnswerData);
        // After the home data loads, addHpByAd returns 35 energy and requestAddOneHp adds one
        // more, giving 36.
        assertEquals(5, answers.getAdAddEnergy2());
        assertEquals(35, call(answers::addHpByAd).get("energy").getAsInt());
        assertEquals(36, call(answers::requestAddOneHp).get("energy").getAsInt());
        assertEquals(888, call(callback -> answers.requestFresherReward(1, callback)).get("addGold").getAsInt());
        JsonObject withdraw = call(callback -> answers.requestWithdraw(3, callback));
        assertEquals(3, withdraw.get("id").getAsInt());
        assertTrue(withdraw.get("paid").getAsBoolean());
        // The first withdraw record's time must fall within five seconds of the current time in
        // milliseconds, so a time left in seconds would fail.
        long before = System.currentTimeMillis();
        JsonObject records = call(answers::requestWithdrawRecords);
        long time = records.getAsJsonArray("withdrawLogs").get(0).getAsJsonObject().get("time").getAsLong();
        assertTrue("seconds become milliseconds", Math.abs(before - time) < 5000);
        assertEquals(5, call(answers::requestLevelList).getAsJsonArray("officialLevels").size());
        assertEquals(3, call(answers::requestRankList).getAsJsonArray("ranking").size());
    }

    @Test
    public void offlineAndLoggedOutRequestsAnswerError() {
        // Without a login, both requests answer "error" synchronously, before any idle, and show
        // no toast.
        results.clear();
        answers.requestAnswerData(result -> results.add(result) ? Unit.INSTANCE : Unit.INSTANCE);
        answers.requestNextQuestion(0, result -> results.add(result) ? Unit.INSTANCE : Unit.INSTANCE);
        assertEquals(List.of("error", "error"), results);
        assertEquals(null, ShadowToast.getLatestToast());

        logIn();
        // With no active network, a logged-in request also answers "error" but now shows the
        // network-error toast.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        answers.requestWithdrawRecords(result -> results.add(result) ? Unit.INSTANCE : Unit.INSTANCE);
        assertEquals("error", results.get(2));
        assertEquals("网络错误，无法链接到服务器", ShadowToast.getTextOfLatestToast());
    }
}
