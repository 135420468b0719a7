/*
 * getImei gives an empty string when there is no telephony service or no IMEI, or when the
 * permission is missing. getOrCreateDeviceId prefers ANDROID_ID. Without it, the method uses a
 * random UUID that it stores under "device_id", so later calls return the same id until that store
 * is cleared.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Reads the device's ids: the IMEI where the phone-state permission allows it, and a device id
 * that falls back to a stored random one.
 */
public final class DeviceIdentifier {
    public static final DeviceIdentifier INSTANCE = new DeviceIdentifier();

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) AppActivityManager.INSTANCE.getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager != null ? manager.getImei() : null;
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public String getOrCreateDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // This is reached only when ANDROID_ID is null or empty.
        id = KeyValueStore.INSTANCE.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            KeyValueStore.INSTANCE.put("device_id", id);
        }
        return id;
    }
}
