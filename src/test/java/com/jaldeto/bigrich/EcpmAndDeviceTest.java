/*
 * Exercises EcpmReporter's daily eCPM lists, how they persist in KeyValueStore and the reports
 * sent to GameServerStub. It also tests DeviceInfo's cached OAID and IMEI. Tests seed the store
 * directly, then check the stored strings and the server's recorded reports.
 */
package com.jaldeto.bigrich;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.AppConfig;
import app.common.DeviceInfo;
import app.common.EcpmReporter;
import app.common.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eCPM bookkeeping and its reports, and the device ids. */
public class EcpmAndDeviceTest extends AppTest {
    private final EcpmReporter reporter = EcpmReporter.INSTANCE;
    private final KeyValueStore store = KeyValueStore.INSTANCE;

    @Test
    public void aNewDayBlanksTheStoredListsAndTheSameDayReloadsThem() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The stored date 2000-01-01 is not today, so checkEcpmDate blanks the stored reward list,
        // writes today's key and empties the in-memory list, despite the 30 just added.
        store.put("ecpm_date_key", "2000-01-01_ecpm");
        store.put("all_reward_ecpm", "{\"todayEcpms\":[30,20]}");
        EcpmReporter.rewardEcpmData.getTodayEcpms().add(30);
        reporter.checkEcpmDate();
        assertEquals("", store.getString("all_reward_ecpm", "x"));
        assertEquals(today + "_ecpm", store.getString("ecpm_date_key", ""));
        assertEquals(0, reporter.rewardTodayCount());

        // With today's key stored, the lists are reloaded instead. [30,20] gives a count of 2, and
        // the unparseable inter entry is replaced by an empty string.
        store.put("all_reward_ecpm", "{\"todayEcpms\":[30,20]}");
        store.put("all_inter_ecpm", "not json");
        reporter.checkEcpmDate();
        assertEquals(2, reporter.rewardTodayCount());
        assertEquals("", store.getString("all_inter_ecpm", "x"));
    }

    @Test
    public void recordsCountPositiveEcpmsAndReportThemToTheServer() {
        logIn();
        // 12.9 is stored as the integer 12. The inter record's 0.7 becomes 0, so it is not counted
        // as today's inter ad, though its time still starts the inter interval.
        reporter.recordRewardAd("12.9", true, "pangle", true);
        reporter.recordInterAd("0.7", false, "gdt");
        assertEquals(1, reporter.rewardTodayCount());
        assertEquals(0, reporter.interTodayCount());
        assertFalse("the interval counts the record without an eCPM", reporter.isInterAllowed());
        assertEquals("{\"todayEcpms\":[12]}", store.getString("all_reward_ecpm", ""));
        waitFor(() -> server.ecpmReports.size() == 1);
        assertEquals(12, server.ecpmReports.get(0).get("ecpm").getAsInt());
        assertTrue(server.ecpmReports.get(0).get("isReward").getAsBoolean());
        assertEquals(0, reporter.parseEcpm("x"));
    }

    @Test
    public void channelUserReportLeadsToTheActivationAndNextDayRetentionReportsOnce() {
        logIn();
        store.put(AppConfig.KEY_INSTALL_TIME, String.valueOf(System.currentTimeMillis() - 24L * 3600 * 1000));
        reporter.reportChannelUserInfo();
        // The first report has no OAID from an ad click, so the channel is official,
        // adjust_is_ad_user is stored false and no activation report follows.
        waitFor(() -> !store.getBoolean("adjust_is_ad_user", true));
        assertEquals("official", server.adUserReports.get(0).get("channelId").getAsString());
        assertEquals("an official user is not reported as activated", 1, server.adUserReports.size());

        // With an OAID the server lists as clicked, the report is followed by activation
        // (eventType 1) and retention (eventType 2), four reports in all, and today is marked as
        // reported.
        AppConfig.INSTANCE.setOaid("oaid-from-an-ad");
        server.adClickOaids.add("oaid-from-an-ad");
        reporter.reportChannelUserInfo();
        waitFor(() -> server.adUserReports.size() == 4);
        assertEquals(1, server.adUserReports.get(2).get("eventType").getAsInt());
        assertEquals(2, server.adUserReports.get(3).get("eventType").getAsInt());
        assertTrue(store.getBoolean("adjust_is_ad_user", false));
        assertTrue(reporter.isActionReportedToday());

        reporter.reportActivation();
        reporter.reportRetainedYesterdayUser();
        idle();
        assertEquals(4, server.adUserReports.size());
    }

    @Test
    public void deviceIdsAreCachedAndTheOaidsStoredOnce() {
        DeviceInfo.initOaid(app());
        idle();
        String oaid = store.getString("device_oaid_idiom", "");
        String oaid2 = store.getString("device_oaid_idiom2", "");
        assertFalse(oaid.isEmpty());
        assertFalse(oaid2.isEmpty());
        assertEquals(oaid, AppConfig.INSTANCE.getOaid());
        assertEquals(oaid2, AppConfig.INSTANCE.getOaid2());

        // With the in-memory OAID cleared, initOaid restores it from the store synchronously, with
        // no idle needed.
        AppConfig.INSTANCE.setOaid("");
        DeviceInfo.initOaid(app());
        assertEquals("a stored id is read back without asking again", oaid, AppConfig.INSTANCE.getOaid());

        // getImei returns "" until the permission is granted, then caches the first IMEI it reads,
        // so a later change is not seen.
        assertEquals("", DeviceInfo.getImei());
        shadowOf((android.telephony.TelephonyManager) app().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setImei("860000000000001");
        grantPermissions();
        assertEquals("860000000000001", DeviceInfo.getImei());
        shadowOf((android.telephony.TelephonyManager) app().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setImei("860000000000002");
        assertEquals("860000000000001", DeviceInfo.getImei());
        assertEquals("cfg/v1/ctl/cfg?appId=7", DeviceInfo.buildConfigUrl("cfg"));
    }
}
