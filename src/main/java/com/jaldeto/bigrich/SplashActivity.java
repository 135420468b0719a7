/*
 * Splash screen that gates entry to MainActivity in order: agreement dialog, storage permissions,
 * then a login check. A logged-in user is forwarded to MainActivity. Anyone else gets a
 * full-screen login layout in the container whose only action is WeChat login. The outcome of
 * WeChat login arrives later through RxBus events subscribed in initListener: success opens main,
 * and failure removes the loading dialog. loginStarted records whether the WeChat button was ever
 * used, so onDestroy can log a "0" analytics event when it was not.
 */
package com.jaldeto.bigrich;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.company.baselib.api.RxBus;
import com.company.baselib.ui.WebViewActivity;

import java.util.HashMap;

import common.AgreementStore;
import app.common.Analytics;
import common.BarHideMode;
import common.ClickThrottle;
import common.ConfigUtil;
import common.LoginLayout;
import common.LoginPresenter;
import common.LoginView;
import app.common.PermissionActivity;
import common.ShowLoginEvent;
import app.common.StatusBarConfig;
import app.common.UserInfoGuideDialog;
import common.UserManager;
import common.WeChatLogin;
import common.WeChatLoginFailEvent;
import common.WeChatLoginSuccessEvent;

public final class SplashActivity extends PermissionActivity {
    public FrameLayout container;
    public boolean loginStarted;
    public LoginLayout loginView;
    public Disposable disposable;
    public HashMap viewCache;

    /**
     * Memoizes findViewById per id in a lazily created map. A null result is stored too, but it
     * reads back as a miss, so it is looked up again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public boolean handleStatusBar() {
        StatusBarConfig statusBarConfig = StatusBarConfig.of(this);
        statusBarConfig.hideBar(BarHideMode.FLAG_HIDE_BAR);
        statusBarConfig.setFullScreen(true);
        statusBarConfig.apply();
        return true;
    }

    public final void openPrivacyPolicy() {
        WebViewActivity.Companion.startActivity(this, "https://privacy.provider.example", getString(R.string.app_name));
    }

    public final void openUserAgreement() {
        WebViewActivity.Companion.startActivity(this, "https://user.provider.example", getString(R.string.app_name));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427358);
        container = findViewById(2131231658);
        // Until the agreement is stored, only the dialog is shown and onCreate returns. The rest
        // of startup continues from the confirm callback, and cancelling finishes the activity.
        if (!AgreementStore.INSTANCE.isAgreed()) {
            UserInfoGuideDialog dialog = UserInfoGuideDialog.FACTORY.newInstance(getSupportFragmentManager());
            dialog.setConfirmCallback(() -> {
                // When permissions are missing, markAgreed and the login check run only inside the
                // callback given to requestStoragePermissions.
                if (!PermissionActivity.Companion.hasPermissions()) {
                    requestStoragePermissions(() -> {
                        // The agreement is persisted together with the login check, once the
                        // permissions are there.
                        AgreementStore.INSTANCE.markAgreed();
                        checkLoginStatus();
                        return Unit.INSTANCE;
                    });
                } else {
                    AgreementStore.INSTANCE.markAgreed();
                    checkLoginStatus();
                }
                return Unit.INSTANCE;
            });
            dialog.setCancelCallback(() -> {
                finish();
                return Unit.INSTANCE;
            });
            dialog.setUserAgreementCallback(() -> {
                openUserAgreement();
                return Unit.INSTANCE;
            });
            dialog.setPrivacyCallback(() -> {
                openPrivacyPolicy();
                return Unit.INSTANCE;
            });
            return;
        }
        // Already agreed: if permissions are missing, the IMEI is set in the grant callback before
        // the login check runs. If permissions are present, the check runs at once without setting
        // it here.
        if (!PermissionActivity.Companion.hasPermissions()) {
            requestStoragePermissions(() -> {
                UserManager.INSTANCE.setImei(ConfigUtil.initImei());
                checkLoginStatus();
                return Unit.INSTANCE;
            });
        } else {
            checkLoginStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        // Leaving the splash without tapping WeChat is logged as "weixin_btn" "0". A tap logs "1"
        // in loginWithWeChat.
        if (!this.loginStarted) {
            Analytics.onEvent("weixin_btn", "0");
        }
        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }
    }

    public final void initListener() {
        // Subscribed with this activity as the subscriber, and only from the not-logged-in branch
        // of checkLoginStatus.
        RxBus.getInstance().subscribe(this, WeChatLoginSuccessEvent.class, new Consumer<WeChatLoginSuccessEvent>() {
            @Override
            public final void accept(WeChatLoginSuccessEvent event) {
                Analytics.onEvent("weixin_binging", "1");
                goToMain();
            }
        });
        RxBus.getInstance().subscribe(this, WeChatLoginFailEvent.class, new Consumer<WeChatLoginFailEvent>() {
            @Override
            public final void accept(WeChatLoginFailEvent event) {
                Disposable current = SplashActivity.this.getDisposable();
                if (current == null || !current.isDisposed()) {
                    Disposable pending = SplashActivity.this.getDisposable();
                    if (pending != null) {
                        pending.dispose();
                    }
                }
                // Logs the failed login and removes the loading dialog shown by loginWithWeChat.
                Analytics.onEvent("weixin_binging", "0");
                SplashActivity.this.hideLoadingDialog();
            }
        });
        RxBus.getInstance().subscribe(this, ShowLoginEvent.class, new Consumer<ShowLoginEvent>() {
            @Override
            public final void accept(ShowLoginEvent event) {
                showLoginView();
            }
        });
    }

    public final Disposable getDisposable() {
        return disposable;
    }

    public final void goToMain() {
        // Finishing the splash means Back from main does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void checkLoginStatus() {
        if (!UserManager.INSTANCE.isLoggedIn()) {
            initListener();
            showLoginView();
        } else {
            goToMain();
        }
    }

    public final void loginWithWeChat() {
        // Without permissions, it requests them and then calls itself again after setting the
        // IMEI. The second pass finds the permissions present and goes on to log in.
        if (!PermissionActivity.Companion.hasPermissions()) {
            requestStoragePermissions(() -> {
                UserManager.INSTANCE.setImei(ConfigUtil.initImei());
                loginWithWeChat();
                return Unit.INSTANCE;
            });
            return;
        }
        loginStarted = true;
        Analytics.onEvent("weixin_btn", "1");
        // Guards against repeated taps within two seconds
        ClickThrottle.INSTANCE.throttle(this, "LoginWX", 2000L, () -> {
            showLoadingDialog("\u767b\u5f55\u4e2d...", false);
            // The result comes back asynchronously as a WeChatLoginSuccessEvent or
            // WeChatLoginFailEvent handled in initListener.
            WeChatLogin.INSTANCE.login(this);
            return Unit.INSTANCE;
        });
    }

    // Reuses the login view while it is still attached to the container, otherwise creates a new one
    public final LoginView obtainLoginView(FrameLayout layout) {
        LoginLayout current = loginView;
        if (current != null) {
            ViewGroup parent = container;
            // The reuse check looks only at container, while the new view is added to the layout
            // argument. showLoginView passes container, so the two match in that path.
            if (parent != null && parent.indexOfChild(current) != -1) {
                return loginView;
            }
        }
        loginView = new LoginLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (loginView != null) {
            // The presenter's only active hook sends the WeChat button to loginWithWeChat. The
            // show and hide callbacks do nothing.
            loginView.setPresenter(new LoginPresenter() {
                @Override
                public void onViewShow() {
                }

                @Override
                public void onViewHide() {
                }

                @Override
                public void onWeChatLoginClick() {
                    loginWithWeChat();
                }
            });
        }
        if (loginView != null) {
            loginView.setLayoutParams(params);
        }
        // With a null layout, the view is created but never attached, so the next call builds
        // another one.
        if (layout != null) {
            layout.addView(loginView);
        }
        return loginView;
    }

    public final void showLoginView() {
        // Creates or reuses the attached login layout, then shows it. This runs both from
        // checkLoginStatus and when a ShowLoginEvent arrives.
        obtainLoginView(container).show();
    }
}
