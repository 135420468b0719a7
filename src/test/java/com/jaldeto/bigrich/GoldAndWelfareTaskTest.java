/*
 * Tests the gold-task and welfare-task components, looked up from the component registry, against
 * the test server. Every callback goes through keep, which appends the answer to the shared
 * results list. next waits for that list to grow and returns the newest entry, so each request is
 * followed by one next call in the same order. Most tests log in first; the logged-out tests check
 * that gold calls answer null and welfare calls answer "error". The red packet and welfare caches
 * are checked next to the callback values to show what each answer leaves behind.
 */
package com.jaldeto.bigrich;

import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;
import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;
import com.company.android.answercore.welfare.bean.RspWelfareBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.common.ComponentRegistry;
import app.common.IGoldTaskComponent;
import app.common.RedPacketCache;
import app.common.WelfareCache;
import app.common.WelfareTaskComponentApi;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Gold tasks and everyday welfare tasks, against the server stand-in. */
public class GoldAndWelfareTaskTest extends AppTest {
    /**
     * Looked up when the test instance is built; JUnit builds a new instance for each test method,
     * so every test starts with an empty results list.
     */
    private final IGoldTaskComponent gold = ComponentRegistry.INSTANCE.getComponent(IGoldTaskComponent.class);
    private final WelfareTaskComponentApi welfare = ComponentRegistry.INSTANCE.getComponent(WelfareTaskComponentApi.class);
    private final List<Object> results = new ArrayList<>();

    /**
     * Records the size before waiting so that only an answer arriving after this call counts. The
     * cast is unchecked, so a wrong expected type fails with ClassCastException at the caller's
     * assignment.
     */
    private <T> T next() {
        int before = results.size();
        waitFor(() -> results.size() > before);
        @SuppressWarnings("unchecked") T result = (T) results.get(results.size() - 1);
        return result;
    }

    /**
     * Returns Unit.INSTANCE so that this::keep fits the Kotlin function type the components take
     * as a callback.
     */
    private Unit keep(Object result) {
        results.add(result);
        return Unit.INSTANCE;
    }

    @Test
    public void redPacketsAreListedWithTheirPositionsAsIndexesAndCompletedForCoins() {
        logIn();
        gold.requestHomeRedPacketList(this::keep);
        CocosHomeRedPacketListBean list = next();
        assertEquals(3, list.getRedPkg().size());
        assertEquals(2, list.getRedPkg().get(2).getIndex());
        assertEquals(list, RedPacketCache.INSTANCE.get());

        // The ecpm goes up as a string with a fraction. The server then records 150 for "150.9",
        // so the fractional part is dropped before it is sent.
        gold.completeHomeRedPacket(list.getRedPkg().get(0).getId(), "150.9", this::keep);
        RspCompleteHomeRedPacketBean done = next();
        assertEquals(65, done.getAddedCoin());
        assertEquals(150, server.ecpmOfLastRedPacket);

        gold.completeHomeRedPacket(list.getRedPkg().get(0).getId(), "150", this::keep);
        // The same packet id a second time gets null, not a second coin answer.
        assertNull("a packet is paid once", next());
    }

    @Test
    public void goldWithdrawListsAndPays() {
        logIn();
        gold.requestGoldWithdrawList(this::keep);
        JsonObject list = JsonParser.parseString((String) next()).getAsJsonObject();
        assertEquals(3000, list.get("gold").getAsInt());
        assertEquals(3, list.getAsJsonArray("withdrawList").size());
        gold.requestGoldWithdraw(1, 150, this::keep);
        JsonObject paid = JsonParser.parseString((String) next()).getAsJsonObject();
        assertEquals(1, paid.get("id").getAsInt());
        assertTrue(paid.get("paid").getAsBoolean());
    }

    @Test
    public void loggedOutGoldRequestsAnswerNull() {
        gold.requestHomeRedPacketList(this::keep);
        gold.completeHomeRedPacket(1, "10", this::keep);
        // Arrays.asList is used because List.of rejects null elements. Both nulls arrive in call
        // order without any wait.
        assertEquals(java.util.Arrays.asList(null, null), results);
    }

    @Test
    public void welfareListsUndoneTasksFirstAndCompletesTheFirstCachedOne() {
        logIn();
        server.welfare();
        // Task 1 is marked done on the server before the fetch, so the list is expected as undone
        // tasks 2 and 3, then done task 1.
        server.completeWelfare(1);
        welfare.fetchEverydayWelfare(this::keep);
        JsonArray tasks = JsonParser.parseString((String) next()).getAsJsonObject().getAsJsonArray("contents");
        assertEquals(2, tasks.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(3, tasks.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, tasks.get(2).getAsJsonObject().get("id").getAsInt());
        assertEquals(3, WelfareCache.INSTANCE.getWelfareData().getContents().size());

        // The id 99 is not sent. The first cached task, id 2, is completed instead, and it leaves
        // the cache, so task 3 moves to the head.
        welfare.completeWelfareTask(99, this::keep);
        JsonObject completed = JsonParser.parseString((String) next()).getAsJsonObject();
        assertEquals(2, completed.get("id").getAsInt());
        assertEquals(2, completed.get("withdrawAllDone").getAsInt());
        assertEquals(3, WelfareCache.INSTANCE.getWelfareData().getContents().get(0).getId());

        welfare.withdrawEverydayWelfare(this::keep);
        JsonObject withdraw = JsonParser.parseString((String) next()).getAsJsonObject();
        // A withdraw of the everyday welfare answers with id -1.
        assertEquals(-1, withdraw.get("id").getAsInt());
        assertTrue(withdraw.get("paid").getAsBoolean());
    }

    @Test
    public void aCompletedWelfareTaskLeavesTheCacheByItsIdAndAnEmptyCacheSendsTheGivenId() {
        logIn();
        welfare.fetchEverydayWelfare(this::keep);
        next();
        // Both taps go out before the first answer comes back, so both send the first cached task,
        // id 1. The wait for three results counts the fetch and the two completions.
        welfare.completeWelfareTask(0, this::keep);
        welfare.completeWelfareTask(0, this::keep);
        waitFor(() -> results.size() == 3);
        List<RspWelfareBean.ContentBean> cached = WelfareCache.INSTANCE.getWelfareData().getContents();
        assertEquals("two taps before the answer drop task 1 alone", List.of(2, 3), List.of(cached.get(0).getId(), cached.get(1).getId()));

        // With the cache empty, the id given to completeWelfareTask is sent as it stands.
        cached.clear(); // as when the server lists no tasks
        welfare.completeWelfareTask(3, this::keep);
        assertEquals(3, JsonParser.parseString((String) next()).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void loggedOutWelfareAnswersError() {
        welfare.fetchEverydayWelfare(this::keep);
        welfare.withdrawEverydayWelfare(this::keep);
        assertEquals(List.of("error", "error"), results);
        // A failed fetch leaves the welfare cache null.
        assertFalse(WelfareCache.INSTANCE.getWelfareData() != null);
    }
}
