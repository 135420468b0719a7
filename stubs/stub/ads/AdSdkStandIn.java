/*
 * Settings of the ad SDK stand-in (the ad service is not rebuilt): the eCPM and network name its
 * ads report, the native ad's look, and the failures or clicks that a test asks for.
 */
package stub.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdSdkStandIn {
    public static String ecpm = "150.00";
    public static String networkName = "pangle";
    public static int nativeImageMode = 3;
    public static boolean nativeExpress;
    public static long splashShowMillis = 3000L;
    /** One-shot switches, cleared when used. */
    public static boolean failNextLoad;
    public static boolean failNextShow;
    public static boolean clickNextShow;
    public static boolean skipNextSplash;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long millis) {
        MAIN.postDelayed(runnable, millis);
    }

    public static boolean takeFailLoad() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    public static boolean takeFailShow() {
        boolean fail = failNextShow;
        failNextShow = false;
        return fail;
    }

    public static boolean takeClick() {
        boolean click = clickNextShow;
        clickNextShow = false;
        return click;
    }

    public static boolean takeSkip() {
        boolean skip = skipNextSplash;
        skipNextSplash = false;
        return skip;
    }
}
