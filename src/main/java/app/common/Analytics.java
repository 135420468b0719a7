package app.common;

import com.umeng.analytics.MobclickAgent;

/**
 * Sends an analytics event with its value to the analytics SDK.
 */
public final class Analytics {
    public static void onEvent(String event, String value) {
        MobclickAgent.onEvent(AppActivityManager.INSTANCE.getAppContext(), event, value);
    }
}
