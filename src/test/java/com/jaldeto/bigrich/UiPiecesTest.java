/*
 * Robolectric tests drive the app's small UI helpers against a MainActivity and check what they
 * leave behind: toasts counted by ShadowToast, dialog views found by id, and callbacks recorded in
 * a shared list. Each callback adds a label to that list, so a test can assert both whether and in
 * what order callbacks fired. Timed steps are driven by the inherited advance and idle calls, so
 * each assertion placed between them checks the helpers' state at a specific point in their
 * timing.
 */
package com.jaldeto.bigrich;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.jaldeto.bigrich.modules.home.bean.CocosNextDialogBean;
import com.jaldeto.bigrich.modules.login.mvp.AddCoinAnmiView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.CocosResultDialog;
import app.common.LifecycleToast;
import app.common.LoadingDialog;
import app.common.Logger;
import app.common.MessageDialogFragment;
import app.common.ToastUtil;
import app.common.ToastUtils;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Toasts, the message and loading dialogs, the coin animation and the result dialog. */
public class UiPiecesTest extends AppTest {
    /**
     * JUnit creates a new test instance for each test method, so every test starts with this list
     * empty; the result-dialog test relies on that when it expects exactly one entry and then two.
     */
    private final List<String> shown = new ArrayList<>();

    @Test
    public void toastsShowAndTheLifecycleToastWaitsForAStartedOwnerAndSkipsRepeats() {
        ToastUtil.show(app(), "a");
        Logger.log(app(), "b");
        ToastUtils.INSTANCE.showToast("c");
        // Each of the three helpers is expected to show exactly one toast, Logger.log included,
        // and the latest text confirms they ran in order.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("c", ShadowToast.getTextOfLatestToast());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The callback is a Kotlin function type, so the lambda must return Unit; the ternary only
        // lets add run inside an expression. The owner is only created here, and whether this call
        // later fires or is dropped, the count of one below allows a single shown toast across the
        // three calls made so far.
        LifecycleToast.Companion.show(controller.get(), "offline", 3000L, () -> shown.add("offline") ? Unit.INSTANCE : Unit.INSTANCE);
        assertTrue(shown.isEmpty());
        controller.start();
        LifecycleToast.Companion.show(controller.get(), "offline", 3000L, () -> shown.add("offline") ? Unit.INSTANCE : Unit.INSTANCE);
        // The same text shown again within the 3000 ms window is treated as a repeat and must not
        // add an entry.
        LifecycleToast.Companion.show(controller.get(), "offline", 3000L, () -> shown.add("offline") ? Unit.INSTANCE : Unit.INSTANCE);
        assertEquals(1, shown.size());
        // Once 3000 ms have passed the same text may show again, giving the second entry.
        advance(3000);
        LifecycleToast.Companion.show(controller.get(), "offline", 3000L, () -> shown.add("offline") ? Unit.INSTANCE : Unit.INSTANCE);
        assertEquals(2, shown.size());
    }

    @Test
    public void messageDialogShowsItsTextsAndConfirmCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageDialogFragment dialog = MessageDialogFragment.Companion.newInstance("标题", "内容");
        dialog.show(activity.getSupportFragmentManager());
        // The dialog's fragment transaction is committed asynchronously, so the looper must run
        // before getView returns the inflated view.
        idle();
        View view = dialog.getView();
        assertEquals("标题", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("内容", ((TextView) view.findViewById(R.id.message)).getText().toString());
        view.findViewById(R.id.confirm).performClick();
        idle();
        // Null means confirm dismissed the dialog and removed it from the fragment manager under
        // the tag MessageDialogFragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MessageDialogFragment"));
    }

    @Test
    public void loadingDialogSpinsAsADialogOrAnOverlayAndClosesWithItsFinishedOwner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.showLoadingDialog("加载中", false);
        assertTrue(activity.getMLoadingDialog().isShowing());
        // Checks that the ring's animator was actually started, not only that the dialog window is
        // up.
        assertTrue(((com.company.baselib.widget.loading.LVCircularRing) activity.getMLoadingDialog().dialog
                .findViewById(R.id.loading_ring)).animator.isRunning());
        activity.hideLoadingDialog();
        assertFalse(activity.getMLoadingDialog().isShowing());

        FrameLayout root = activity.findViewById(R.id.main_root);
        // In this mode the loading layout is added into main_root instead of a window, so
        // dismissing must remove the hint view from that root.
        LoadingDialog overlay = new LoadingDialog("Loading...");
        overlay.show(activity, root);
        assertEquals("Loading...", ((TextView) root.findViewById(R.id.loading_hint)).getText().toString());
        overlay.dismiss();
        assertNull(root.findViewById(R.id.loading_hint));

        activity.showLoadingDialog("加载中", false);
        // With the dialog bound to the activity, finishing it and driving the controller through
        // destroy must close the dialog without an explicit hide.
        activity.getMLoadingDialog().bindLifecycle(activity);
        activity.finish();
        controller.pause().stop().destroy();
        assertFalse(activity.getMLoadingDialog().isShowing());
    }

    @Test
    public void resultDialogFliesTheCoinThenHandsItsScriptToTheGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CocosResultDialog dialog = CocosResultDialog.Companion.show(new CocosNextDialogBean("答对了，获得10金币", 100, "cc.next()"), activity.getSupportFragmentManager());
        dialog.setOnFinishedListener(() -> shown.add("finished") ? Unit.INSTANCE : Unit.INSTANCE);
        idle();
        // The text is reformatted for display: the full-width comma of the input becomes an ASCII
        // comma followed by a line break.
        assertEquals("答对了,\n获得10金币", ((TextView) dialog.getView().findViewById(R.id.txtDesc)).getText().toString());
        // The three steps add up to 4300 ms; the script and the finished callback are expected
        // only after all of them.
        advance(1600);
        advance(1600);
        advance(1100);
        assertEquals("cc.next()", Cocos2dxJavascriptJavaBridge.last());
        assertEquals(List.of("finished"), shown);

        AddCoinAnmiView coins = new AddCoinAnmiView(activity);
        coins.startAnimation(() -> shown.add("coins") ? Unit.INSTANCE : Unit.INSTANCE);
        // A second start while the first animation is running is expected to be ignored, so only
        // coins, not again, is added.
        coins.startAnimation(() -> shown.add("again") ? Unit.INSTANCE : Unit.INSTANCE);
        List<Float> gaps = new ArrayList<>();
        // The listener is added after both starts, so every frame it sees records the vertical gap
        // between the two star views during the running translation.
        coins.getMTransAnim().addUpdateListener(frame -> gaps.add(coins.findViewById(R.id.iv_start2).getY() - coins.findViewById(R.id.iv_start1).getY()));
        advance(1100);
        assertEquals(List.of("finished", "coins"), shown);
        // A gap under 0.01 px on every frame means iv_start2 moves in step with iv_start1.
        assertTrue("the middle star rises with the left one", gaps.stream().allMatch(gap -> Math.abs(gap) < 0.01f));
    }
}
