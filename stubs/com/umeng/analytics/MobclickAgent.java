/*
 * Stand-in for the analytics SDK (a reporting service, not rebuilt): it logs each event and keeps
 * it, in order, as "event=value".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    public static synchronized void onEvent(Context context, String event, String value) {
        Log.i("MobclickAgent", event + "=" + value);
        events.add(event + "=" + value);
    }
}
