/*
 * Captures the app screen by screen, from the splash screen's agreement dialog, the permission
 * result and the WeChat login, through the WebView page, into MainActivity. MainActivity is built
 * from the intent the splash started. RxBus events are then posted one at a time, and the dialog
 * each brings up is saved and dismissed before the next. save draws any showing dialog centred
 * over a dimmed copy of the window.
 */
package com.jaldeto.bigrich;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.company.baselib.api.RxBus;
import com.company.baselib.ui.WebViewActivity;
import com.jaldeto.bigrich.modules.home.bean.CocosCommonDialogBean;
import com.jaldeto.bigrich.modules.home.bean.CocosNextDialogBean;
import com.jaldeto.bigrich.modules.home.bean.CocosWithdrawDialogBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.common.FresherRewardAdEvent;
import app.common.FresherRewardDialogEvent;
import app.common.HomeRedPacketDialogEvent;
import app.common.HomeRedPacketRewardEvent;
import app.common.LevelRewardEvent;
import app.common.LoadingEvent;
import app.common.PopupDialogEvent;
import app.common.UserProtocolEvent;
import com.company.android.answercore.answer.event.OnLevelIntervalRewardEvent;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app from its launcher activity beside the server stand-in, walks
 * through its screens and dialogs as a player would, and saves a PNG of each under
 * target/screens/. Run it with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {
    private final File dir = new File("target/screens");
    /**
     * count numbers the files so their names sort in the order they were captured.
     */
    private int count;

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = launcher.get();
        idle();
        save(splash, "agreement");
        splash.getSupportFragmentManager().findFragmentByTag("UserInfoGuideDialog").getView()
                .findViewById(R.id.guide_confirm).performClick();
        idle();
        // Permissions are granted on the app before the result is delivered with request code 1001
        // and both results 0 (PERMISSION_GRANTED), so the splash can go on to the login view.
        grantPermissions();
        splash.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        idle();
        save(splash, "login");
        splash.findViewById(R.id.login_wechat).performClick();
        save(splash, "login-loading");
        // The one-element array lets the lambda keep the intent. Started intents are drained one
        // per poll and ignored until one targets MainActivity.
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> {
            android.content.Intent started = shadowOf(splash).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new android.content.Intent(app(), WebViewActivity.class)
                        .putExtra("WEB_URL", "https://user.provider.example")
                        .putExtra("WEB_TITLE", app().getString(R.string.app_name))).setup().get();
        save(page, "web-page");

        // The splash is torn down first, then MainActivity is built from the exact intent the
        // splash started, so it receives the same extras.
        launcher.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // After one second the splash ad is on screen. Five more seconds pass it, and the wait on
        // the Cocos bridge's evaluated scripts marks the game screen as ready.
        advance(1000);
        save(main, "main-splash-ad");
        advance(5000);
        waitFor(() -> org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated.size() > 0);
        save(main, "main");

        Object[] events = {
                new LevelRewardEvent("晋升秀才", "200", 3, 20, 2),
                new HomeRedPacketDialogEvent("通关红包", 0.3),
                new HomeRedPacketRewardEvent(0),
                new FresherRewardDialogEvent(),
                new FresherRewardAdEvent(),
                new OnLevelIntervalRewardEvent(40, 2),
                new UserProtocolEvent(),
                new PopupDialogEvent(),
                new CocosCommonDialogBean("提示", "体力不足，看视频可以补充体力", null),
                new CocosWithdrawDialogBean("0.3", "提现申请已提交", null),
                new CocosNextDialogBean("答对了，获得10金币", 100, null),
        };
        // Each event gets 2100 ms of looper time to bring up its dialog, then it is saved. Dialog
        // fragments are dismissed so the next capture shows only its own dialog.
        for (Object event : events) {
            RxBus.getInstance().post2(event);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
            save(main, event.getClass().getSimpleName());
            dismissDialogs(main);
        }
        // The loading overlay is a plain Dialog held by BaseActivity, not a fragment, so save
        // finds it through getMLoadingDialog.
        RxBus.getInstance().post2(new LoadingEvent(true));
        idle();
        save(main, "loading-overlay");
    }

    private static void dismissDialogs(FragmentActivity activity) {
        // dismissAllowingStateLoss avoids the exception a plain dismiss can throw after the state
        // is saved.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
        idle();
    }

    /** Draws the activity's window and, dimmed over it, the dialog it shows, if any. */
    private void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must be laid out first;
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = null;
        if (activity instanceof FragmentActivity) {
            // When several fragments hold dialogs, the last one wins, and a showing loading dialog
            // overrides all of them.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    dialog = ((DialogFragment) fragment).getDialog();
                }
            }
        }
        if (activity instanceof app.common.BaseActivity && ((app.common.BaseActivity) activity).getMLoadingDialog() != null
                && ((app.common.BaseActivity) activity).getMLoadingDialog().isShowing()) {
            dialog = ((app.common.BaseActivity) activity).getMLoadingDialog().dialog;
        }
        if (dialog != null && dialog.isShowing()) {
            // The dim colour is black at alpha 0x99, which is 153 of 255, or about 60%.
            canvas.drawColor(0x99000000);
            View window = dialog.getWindow().getDecorView();
            // The dialog is measured at most the root's size and then centred. For example, a 300
            // by 200 px window on the 720 by 1280 px root is drawn from (210, 540).
            window.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.save();
            canvas.translate((root.getWidth() - window.getMeasuredWidth()) / 2f, (root.getHeight() - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The counter is padded to two digits, so the first file is 01-agreement.png.
        String file = String.format("%02d-%s.png", ++count, name);
        try (OutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + file);
    }
}
