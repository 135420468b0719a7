package common;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an action unless the same key ran one less than the given time ago.
 */
public final class ClickThrottle {
    public static final ClickThrottle INSTANCE = new ClickThrottle();
    public final Map<String, Long> lastRun = new HashMap<>();

    public void throttle(Activity activity, String key, long millis, Function0<Unit> action) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRun.get(key);
        if (last != null && now - last < millis) {
            return;
        }
        lastRun.put(key, now);
        action.invoke();
    }
}
