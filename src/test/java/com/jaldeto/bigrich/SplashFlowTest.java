/*
 * Drives SplashActivity through the first-launch agreement dialog, the permission paths, the
 * agreement links and their web page, a returning launch and the sign-in button. The agreement is
 * stored only after both permissions are granted. That happens either in the permission callback,
 * when confirm finds them already granted, or on return from the settings screen. The login form
 * is checked as the first child of a container found by its numeric resource id. The tests rely on
 * AppTest's logIn, grantPermissions, idle and waitFor helpers.
 */
package com.jaldeto.bigrich;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.company.baselib.api.RxBus;
import com.company.baselib.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Comparator;

import app.common.AppConfig;
import app.common.UserInfoGuideDialog;
import common.AgreementStore;
import common.LoginLayout;
import common.ShowLoginEvent;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import stub.wechat.WeChatSignIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agreement, its links, the returning launch and the WeChat login. */
public class SplashFlowTest extends AppTest {
    /**
     * The order matters: the request is compared element by element, and it is always made with
     * request code 1001.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main looper so posted start-up work, such as showing the guide dialog, has
        // happened before the test looks.
        idle();
        return activity;
    }

    private static UserInfoGuideDialog guide(SplashActivity activity) {
        // Returns null once the dialog has been dismissed.
        return (UserInfoGuideDialog) activity.getSupportFragmentManager().findFragmentByTag("UserInfoGuideDialog");
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    private static ClickableSpan[] links(TextView view) {
        Spanned text = (Spanned) view.getText();
        // getSpans does not promise text order, so the spans are sorted by their start position
        // and [0] is the first link in the text.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        return spans;
    }

    @Test
    public void firstLaunchShowsAgreementAndTwoCancelsCloseTheScreen() {
        SplashActivity activity = launch();
        View view = guide(activity).getView();
        TextView content = text(view, R.id.guide_content);
        String appName = activity.getString(R.string.app_name);
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = links(content);
        assertEquals(2, links.length);
        assertTrue(content.getText().toString().contains(appName));
        assertEquals("《隐私保护政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());

        // The first cancel does not close anything. It switches the dialog to a second step with
        // continue and quit labels, and the privacy link still sits at characters 5 to 13.
        text(view, R.id.guide_cancel).performClick();
        assertEquals(activity.getString(R.string.idiom_guide_cancel_dialog_title), text(view, R.id.guide_info).getText().toString());
        assertEquals(activity.getString(R.string.user_info_continue_use), text(view, R.id.guide_confirm).getText().toString());
        assertEquals(activity.getString(R.string.user_info_quit_use), text(view, R.id.guide_cancel).getText().toString());
        assertEquals("《隐私保护政策》", ((Spanned) text(view, R.id.guide_content).getText()).subSequence(5, 13).toString());
        assertFalse(activity.isFinishing());

        // The second cancel dismisses the dialog and finishes the screen without storing the
        // agreement.
        text(view, R.id.guide_cancel).performClick();
        idle();
        assertNull(guide(activity));
        assertTrue(activity.isFinishing());
        assertFalse(AgreementStore.INSTANCE.isAgreed());
    }

    @Test
    public void confirmAsksForPermissionsAndAGrantStoresTheAgreementAndShowsLogin() {
        SplashActivity activity = launch();
        // Confirm only requests the permissions; nothing is stored yet.
        text(guide(activity).getView(), R.id.guide_confirm).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(AgreementStore.INSTANCE.isAgreed());

        grantPermissions();
        // Robolectric does not deliver permission results by itself, so the callback is called by
        // hand. 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1001, PERMISSIONS, new int[]{0, 0});
        idle();
        assertTrue(AgreementStore.INSTANCE.isAgreed());
        FrameLayout container = activity.findViewById(2131231658);
        assertTrue(container.getChildAt(0) instanceof LoginLayout);
    }

    @Test
    public void confirmWithThePermissionsAlreadyGrantedStoresTheAgreementAndShowsLogin() {
        // With the permissions already granted before launch, confirm stores the agreement at once
        // and shows the login form, with no request step.
        grantPermissions();
        SplashActivity activity = launch();
        text(guide(activity).getView(), R.id.guide_confirm).performClick();
        idle();
        assertTrue(AgreementStore.INSTANCE.isAgreed());
        assertTrue(((FrameLayout) activity.findViewById(2131231658)).getChildAt(0) instanceof LoginLayout);
    }

    @Test
    public void aDenialTheSystemNoLongerAsksForOpensTheSettingsAndAGrantThereGoesOn() {
        SplashActivity activity = launch();
        text(guide(activity).getView(), R.id.guide_confirm).performClick();
        idle();
        // Discards what was started for a result before the denial, so the next read returns what
        // the denial opened.
        shadowOf(activity).getNextStartedActivityForResult();
        // -1 is PERMISSION_DENIED. When the system no longer shows the request, the denial opens
        // the easypermissions app-settings holder.
        activity.onRequestPermissionsResult(1001, PERMISSIONS, new int[]{-1, -1});
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());

        grantPermissions();
        // The result code is RESULT_CANCELED, yet the flow goes on, because the permissions are
        // granted by then.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(AgreementStore.INSTANCE.isAgreed());
        assertTrue(((FrameLayout) activity.findViewById(2131231658)).getChildAt(0) instanceof LoginLayout);
    }

    @Test
    public void agreementLinksOpenThePageWithTheAppNameAsTitle() {
        SplashActivity activity = launch();
        TextView content = text(guide(activity).getView(), R.id.guide_content);
        // Link [1] is the user agreement. It opens WebViewActivity with the URL and the app name
        // passed as extras.
        links(content)[1].onClick(content);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://user.provider.example", intent.getStringExtra("WEB_URL"));
        assertEquals(activity.getString(R.string.app_name), intent.getStringExtra("WEB_TITLE"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.app_name), ((TextView) page.findViewById(com.company.baselib.R.id.toolbarTitle)).getText().toString());
        WebView webView = page.findViewById(com.company.baselib.R.id.activityWebview);
        assertEquals("https://user.provider.example", shadowOf(webView).getLastLoadedUrl());
        // The JS alert is shown as a native AlertDialog with the same message; the JsResult is
        // passed as null.
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "https://user.provider.example", "hello", null);
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Toolbar toolbar = page.findViewById(com.company.baselib.R.id.toolbar);
        // The toolbar's navigation button has no id, so every ImageButton in the toolbar is
        // clicked, and this finishes the page.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void returningLaunchShowsLoginOrOpensTheMainScreen() {
        // Agreed with permissions granted but not logged in: the login form is shown and no
        // activity is started.
        AgreementStore.INSTANCE.markAgreed();
        grantPermissions();
        SplashActivity activity = launch();
        FrameLayout container = activity.findViewById(2131231658);
        assertTrue(container.getChildAt(0) instanceof LoginLayout);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once logged in, a launch goes straight to MainActivity and finishes the splash screen.
        logIn();
        SplashActivity again = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void weChatLoginSignsInOpensMainAndAFailureHidesTheLoading() {
        AgreementStore.INSTANCE.markAgreed();
        grantPermissions();
        // Makes the next sign-in attempt fail with "cancelled".
        WeChatSignIn.nextError = "cancelled";
        SplashActivity activity = launch();
        activity.findViewById(R.id.login_wechat).performClick();
        // The loading dialog is shown on the click itself; after the failure is delivered, it is
        // hidden and nothing is started.
        assertTrue(activity.getMLoadingDialog().isShowing());
        idle();
        assertFalse(activity.getMLoadingDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        FrameLayout container = activity.findViewById(2131231658);
        // ShowLoginEvent puts the login form back into the emptied container.
        container.removeAllViews();
        RxBus.getInstance().post2(new ShowLoginEvent());
        idle();
        assertTrue(container.getChildAt(0) instanceof LoginLayout);

        activity.findViewById(R.id.login_wechat).performClick();
        idle();
        assertFalse("the second tap within two seconds is dropped", activity.getMLoadingDialog().isShowing());
        // Moving the clock 3 s past the tap lets the third tap through. It signs in, which shows
        // the error set before launch affected only the first attempt.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        activity.findViewById(R.id.login_wechat).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A successful sign-in leaves the app logged in with a token.
        assertTrue(AppConfig.INSTANCE.isLoggedIn());
        assertNotNull(AppConfig.INSTANCE.getUser().getToken());
    }
}
