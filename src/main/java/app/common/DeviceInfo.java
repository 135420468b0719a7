/*
 * Gathers device identifiers, publishes them to AppConfig and caches each in KeyValueStore so
 * later calls skip the lookup. getImei returns a cached IMEI when one exists and otherwise asks
 * DeviceIdentifier, caching only a non-empty answer. initOaid sets both OAID values to empty
 * strings below Android P. On newer systems it loads two separately cached OAID values, and only
 * when both are empty does it start two asynchronous lookups whose callbacks cache and publish
 * their results. buildConfigUrl appends a fixed config path and the app id to a base URL.
 */
package app.common;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jaldeto.bigrich.DemoHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

// 设备信息
public class DeviceInfo {

    public static Boolean initialized = false;

    public static String buildConfigUrl(String configUrl) {

        final AppConfig config = AppConfig.INSTANCE;
        final StringBuilder sb = new StringBuilder();
        // The base is used as given and the app id is appended unencoded, so a base "X" and app id
        // 7 give "X/v1/ctl/cfg?appId=7".
        sb.append(configUrl).append("/v1/ctl/cfg?");
        sb.append("appId=").append(config.getAppId());
        return sb.toString();
    }

    /**
     * 获取设备唯一标识-IMEI
     */
    public static String getImei() {

        KeyValueStore keyValueStore = KeyValueStore.INSTANCE;
        String imei = keyValueStore.getString("device_imei_idiom","");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        DeviceIdentifier deviceIdentifier = DeviceIdentifier.INSTANCE;
        imei = deviceIdentifier.getImei();

        // An empty result is not cached, so the next call queries DeviceIdentifier again; callers
        // get "" and never null.
        if (!TextUtils.isEmpty(imei)) {
            keyValueStore.put("device_imei_idiom", imei);
            return imei;
        }

        return "";
    }

    public static void initOaid(Application application) {
        // Below API 28 no lookup runs and any cached OAID is not read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Log.d("xxx", "oaid= " + null);
            AppConfig appConfig = AppConfig.INSTANCE;
            appConfig.setOaid("");
            appConfig.setOaid2("");
            return;
        }

        KeyValueStore keyValueStore = KeyValueStore.INSTANCE;
        String oaid = keyValueStore.getString("device_oaid_idiom","");

        if (!TextUtils.isEmpty(oaid)) {
            Log.d("xxx", "oaid= " + oaid);
            AppConfig.INSTANCE.setOaid(oaid);

        }

        String oaid2 = keyValueStore.getString("device_oaid_idiom2","");

        if (!TextUtils.isEmpty(oaid2)) {
            Log.d("xxx", "oaid2= " + oaid2);

            AppConfig.INSTANCE.setOaid2(oaid2);

        }

        // Lookups start only when both caches are empty; if just one is cached, the other is not
        // looked up on this call.
        if (oaid.isEmpty() && oaid2.isEmpty()) {
            // 方案一
            UMConfigure.getOaid(application, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String s) {
                    // A null result is ignored, which leaves the cache empty so a later initOaid
                    // call tries again.
                    if (s != null) {
                        KeyValueStore keyValueStore = KeyValueStore.INSTANCE;
                        keyValueStore.put("device_oaid_idiom", s);
                        AppConfig.INSTANCE.setOaid(s);

                    }
                }
            });

            // 方案二
            DemoHelper demoHelper = new DemoHelper(new DemoHelper.IdsCallback() {
                @Override
                public void onIdsAvailable(String ids) {
                    KeyValueStore keyValueStore = KeyValueStore.INSTANCE;
                    // Stored without a null check; both callbacks may arrive after initOaid
                    // returns, in either order.
                    keyValueStore.put("device_oaid_idiom2", ids);

                    AppConfig.INSTANCE.setOaid2(ids);
                }
            });

            demoHelper.getDeviceIds(application);
        }
    }

}
