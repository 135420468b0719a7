/*
 * Stand-in for the second device-id SDK and its helper (the device-id service is not rebuilt):
 * it hands the callback an OAID derived from the device's Android id, on the main thread.
 */
package com.jaldeto.bigrich;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class DemoHelper {
    public interface IdsCallback {
        void onIdsAvailable(String ids);
    }

    private final IdsCallback callback;

    public DemoHelper(IdsCallback callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(("msa:" + androidId).getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onIdsAvailable(oaid));
    }
}
