/*
 * Inflates the login layout into this frame and forwards taps on the WeChat button to the
 * presenter. Taps that arrive before setPresenter is called are dropped. show only makes the view
 * visible.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jaldeto.bigrich.R;

/**
 * The login view: the WeChat button tells the presenter.
 */
public final class LoginLayout extends FrameLayout implements LoginView {
    public LoginPresenter presenter;

    public LoginLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_login, this, true);
        findViewById(R.id.login_wechat).setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onWeChatLoginClick();
            }
        });
    }

    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }
}
