package common;

import app.common.AppConfig;

/**
 * The signed-in user as the splash screen sees it.
 */
public final class UserManager {
    public static final UserManager INSTANCE = new UserManager();

    public boolean isLoggedIn() {
        return AppConfig.INSTANCE.isLoggedIn();
    }

    public void setImei(String imei) {
        AppConfig.INSTANCE.setImei(imei);
    }
}
