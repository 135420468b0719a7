package common;

/**
 * What the login view reports: shown, hidden, and a tap on the WeChat button.
 */
public interface LoginPresenter {
    void onViewShow();

    void onViewHide();

    void onWeChatLoginClick();
}
