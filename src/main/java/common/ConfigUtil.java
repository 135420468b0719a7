package common;

import app.common.DeviceInfo;

/**
 * Build switches and the device's IMEI.
 */
public final class ConfigUtil {
    public static Boolean isDebug = false;

    public static String initImei() {
        return DeviceInfo.getImei();
    }
}
