/*
 * Stand-in for the device-id SDK's OAID query (the device-id service is not rebuilt): it answers
 * on the main thread with an id derived from the device's Android id.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public final class UMConfigure {
    public static void getOaid(Context context, OnGetOaidListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid));
    }
}
