/*
 * The auth code from WeChatSignIn.authorize is passed to loginWithCode, which builds a LoginApi
 * through NetworkFactory and sends the code inside a ReqLoginEntity. Results come back only as
 * RxBus events, not as a return value, so callers must subscribe to those events to learn the
 * outcome.
 */
package common;

import android.app.Activity;

import com.company.android.answercore.login.entity.ReqLoginEntity;
import com.company.android.answercore.login.entity.UserInfoEntity;
import com.company.baselib.api.RxBus;

import app.common.AppConfig;
import app.common.LifecycleToast;
import app.common.NetworkCallback;
import app.common.NetworkFactory;
import stub.wechat.WeChatSignIn;

/**
 * Signs in with WeChat, then logs the auth code in at the game server. Success stores the user
 * and posts WeChatLoginSuccessEvent; any failure posts WeChatLoginFailEvent.
 */
public final class WeChatLogin {
    public static final WeChatLogin INSTANCE = new WeChatLogin();

    public void login(Activity activity) {
        WeChatSignIn.authorize(activity, new WeChatSignIn.Callback() {
            @Override
            public void onCode(String code) {
                loginWithCode(code);
            }

            @Override
            public void onError(String message) {
                RxBus.getInstance().post2(new WeChatLoginFailEvent());
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void loginWithCode(String code) {
        // The request is composed with LifecycleToast's transformer before subscribing. In
        // onSuccess the user is stored with AppConfig.login before the success event is posted, so
        // subscribers that read AppConfig already see the new login.
        NetworkFactory.INSTANCE.create(LoginApi.class).login(new ReqLoginEntity(code))
                .compose(LifecycleToast.Companion.observableTransformer())
                .subscribe(new NetworkCallback<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity user) {
                        AppConfig.INSTANCE.login(user);
                        RxBus.getInstance().post2(new WeChatLoginSuccessEvent());
                    }

                    @Override
                    public void showError(String error) {
                        RxBus.getInstance().post2(new WeChatLoginFailEvent());
                    }
                });
    }
}
