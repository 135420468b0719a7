/*
 * Reads the app's identity from resources and the package manager through the application context
 * kept by AppActivityManager. It keeps the IMEI, the first-launch time, the user as JSON and the
 * new-user flag in KeyValueStore. The OAID values live only in fields, so they are lost when the
 * process ends. Each user accessor re-reads and parses the stored JSON, so it sees the latest
 * login at once.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.company.android.answercore.login.entity.UserInfoEntity;
import com.google.gson.Gson;

import common.ConfigUtil;

/**
 * The app's identity (app id, version, channel, shop), the device ids and the signed-in user.
 * The user is stored by the login flow; a new user raises the new-user flag once.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    public static final String KEY_USER = "user_info";
    public static final String KEY_NEW_USER = "new_user";
    public static final String KEY_INSTALL_TIME = "install_time";
    public static final String KEY_IMEI = "user_imei";

    public String oaid = "";
    public String oaid2 = "";

    public Context context() {
        return AppActivityManager.INSTANCE.getAppContext();
    }

    public int getAppId() {
        return context().getResources().getInteger(R.integer.app_id);
    }

    public int getVersionCode() {
        try {
            // Uses the integer versionCode of the installed package, the value AnswerApi sends as
            // version.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Its own package should always be found; 0 is returned only if the lookup fails.
            return 0;
        }
    }

    public String getChannelId() {
        return context().getString(R.string.channel_id);
    }

    public int getShopId() {
        return context().getResources().getInteger(R.integer.shop_id);
    }

    public boolean isDebug() {
        return ConfigUtil.isDebug;
    }

    public String getImei() {
        return KeyValueStore.INSTANCE.getString(KEY_IMEI, "");
    }

    public void setImei(String imei) {
        KeyValueStore.INSTANCE.put(KEY_IMEI, imei);
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid2() {
        return oaid2;
    }

    public void setOaid2(String oaid2) {
        this.oaid2 = oaid2;
    }

    /**
     * The time of the first launch, stored on the first call.
     */
    public long getInstallTime() {
        // The time is stored as a decimal string of epoch milliseconds, which is why an empty
        // value means it has not been set yet.
        String stored = KeyValueStore.INSTANCE.getString(KEY_INSTALL_TIME, "");
        if (TextUtils.isEmpty(stored)) {
            // This records the first call rather than the real install, so an app that never calls
            // it stores nothing.
            stored = String.valueOf(System.currentTimeMillis());
            KeyValueStore.INSTANCE.put(KEY_INSTALL_TIME, stored);
        }
        return Long.parseLong(stored);
    }

    public UserInfoEntity getUser() {
        // A null parse result is replaced by an empty entity, so callers never get null; a
        // signed-out state shows up as an empty token.
        UserInfoEntity user = new Gson().fromJson(KeyValueStore.INSTANCE.getString(KEY_USER, ""), UserInfoEntity.class);
        return user != null ? user : new UserInfoEntity();
    }

    /**
     * Stores the signed-in user; a new user raises the new-user flag.
     */
    public void login(UserInfoEntity user) {
        KeyValueStore.INSTANCE.put(KEY_USER, new Gson().toJson(user));
        // This only raises the flag; logging in an old user leaves a raised flag as it is, and
        // only clearNewUser lowers it.
        if (user.getNewUser()) {
            KeyValueStore.INSTANCE.put(KEY_NEW_USER, true);
        }
    }

    public boolean isLoggedIn() {
        // Signed in means the stored user has a non-empty token; whether the server still accepts
        // it is not checked.
        return !TextUtils.isEmpty(getUser().getToken());
    }

    public int getUserId() {
        try {
            // A missing or non-numeric uid makes parseInt throw NumberFormatException, which gives
            // 0.
            return Integer.parseInt(getUser().getUid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getUserType() {
        return getUser().getNewUser() ? "newUser" : "oldUser";
    }

    public boolean hasNewUser() {
        return KeyValueStore.INSTANCE.getBoolean(KEY_NEW_USER, false);
    }

    public void clearNewUser() {
        KeyValueStore.INSTANCE.put(KEY_NEW_USER, false);
    }
}
