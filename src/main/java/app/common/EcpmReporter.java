/*
 * Keeps today's eCPM values for interstitial, native and rewarded ads, limits those ads by a daily
 * count and a minimum interval, and sends eCPM, activation and next-day retention reports to the
 * server. The three AllEcpmBean statics live in memory and are mirrored as JSON in KeyValueStore;
 * stored values are reloaded only through checkEcpmDate or a direct loadEcpmData call, which also
 * blanks them on a new day. Each record method stamps the last-ad time, prepends the parsed value
 * to today's list, persists it and calls reportEcpm. Activation and retention reports share a
 * once-per-day marker, and a finished activation request leads to the retention check.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.company.android.answercore.keyaction.AllEcpmBean;
import com.company.android.answercore.keyaction.ReportEcpmEntity;
import com.company.android.answercore.login.entity.ReqAdUserEntity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class EcpmReporter {
    public static final EcpmReporter INSTANCE = new EcpmReporter();

    /**
     * Today's values per ad format. checkEcpmDate and loadEcpmData replace them, and the record
     * methods mutate the lists in place, so every caller sees the same objects.
     */
    public static AllEcpmBean interEcpmData = new AllEcpmBean();
    public static AllEcpmBean nativeEcpmData = new AllEcpmBean();
    public static AllEcpmBean rewardEcpmData = new AllEcpmBean();
    /**
     * Wall-clock millis of the last record per format. They start at 0, so the first interval
     * check passes for any realistic interval.
     */
    public static long lastInterAdTime = 0L;
    public static long lastNativeAdTime = 0L;
    public static long lastRewardAdTime = 0L;
    /**
     * Incremented by the interstitial, native and reward record methods but not by splash; it is
     * not persisted.
     */
    public static int adRecordCount = 0;
    /**
     * Cached result of isActionReportedToday; once true, it is returned without rereading storage.
     */
    public static boolean actionReported = false;

    /**
     * Runs reportRetainedYesterdayUser on the given reporter directly and synchronously.
     */
    public static final void scheduleRetainedReport(EcpmReporter reporter) {
        reporter.reportRetainedYesterdayUser();
    }

    /**
     * Device-local date as yyyy-MM-dd; this string is the day key for the eCPM reset and the
     * activation marker.
     */
    public final String todayDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        return sdf.format(calendar.getTime());
    }

    public final void checkEcpmDate() {
        String today = todayDateString();
        String currentDate = KeyValueStore.INSTANCE.getString("ecpm_date_key", "");
        // No marker means nothing was stored yet, so the marker is written and no load is
        // attempted.
        boolean isFirstInstall = currentDate == null || currentDate.length() == 0;
        if (isFirstInstall) {
            KeyValueStore.INSTANCE.put("ecpm_date_key", today + "_ecpm");
            return;
        }
        // On a new day the three stored lists and the in-memory beans are blanked and the marker
        // moved forward. Loading is skipped.
        if (!currentDate.equals(today + "_ecpm")) {
            KeyValueStore.INSTANCE.put("all_inter_ecpm", "");
            KeyValueStore.INSTANCE.put("all_native_ecpm", "");
            KeyValueStore.INSTANCE.put("all_reward_ecpm", "");
            interEcpmData = new AllEcpmBean();
            nativeEcpmData = new AllEcpmBean();
            rewardEcpmData = new AllEcpmBean();
            KeyValueStore.INSTANCE.put("ecpm_date_key", today + "_ecpm");
            return;
        }
        // Same day: restore the lists persisted by the record methods.
        loadEcpmData();
    }

    /**
     * Each format is restored independently. Empty stored text leaves the current bean untouched.
     * JSON that parses to null yields a fresh bean. A parse exception clears the stored text and
     * keeps the previous in-memory bean, and the finally block guarantees the field is non-null.
     */
    public final void loadEcpmData() {
        String interStr = KeyValueStore.INSTANCE.getString("all_inter_ecpm", "");
        boolean isEmpty = interStr == null || interStr.length() == 0;
        if (!isEmpty) {
            try {
                interEcpmData = new Gson().fromJson(interStr, AllEcpmBean.class);
                if (interEcpmData == null) {
                    interEcpmData = new AllEcpmBean();
                }
            } catch (Exception e) {
                e.printStackTrace();
                KeyValueStore.INSTANCE.put("all_inter_ecpm", "");
            } finally {
                if (interEcpmData == null) {
                    interEcpmData = new AllEcpmBean();
                }
            }
        }

        String nativeStr = KeyValueStore.INSTANCE.getString("all_native_ecpm", "");
        isEmpty = nativeStr == null || nativeStr.length() == 0;
        if (!isEmpty) {
            try {
                nativeEcpmData = new Gson().fromJson(nativeStr, AllEcpmBean.class);
                if (nativeEcpmData == null) {
                    nativeEcpmData = new AllEcpmBean();
                }
            } catch (Exception e) {
                e.printStackTrace();
                KeyValueStore.INSTANCE.put("all_native_ecpm", "");
            } finally {
                if (nativeEcpmData == null) {
                    nativeEcpmData = new AllEcpmBean();
                }
            }
        }

        String rewardStr = KeyValueStore.INSTANCE.getString("all_reward_ecpm", "");
        isEmpty = rewardStr == null || rewardStr.length() == 0;
        if (!isEmpty) {
            try {
                rewardEcpmData = new Gson().fromJson(rewardStr, AllEcpmBean.class);
                if (rewardEcpmData == null) {
                    rewardEcpmData = new AllEcpmBean();
                }
            } catch (Exception e) {
                e.printStackTrace();
                KeyValueStore.INSTANCE.put("all_reward_ecpm", "");
            } finally {
                if (rewardEcpmData == null) {
                    rewardEcpmData = new AllEcpmBean();
                }
            }
        }
    }

    /**
     * Returns 0 when the bean or its list is null; the native and reward counters below work the
     * same way.
     */
    public final int interTodayCount() {
        AllEcpmBean data = interEcpmData;
        if (data != null) {
            ArrayList<Integer> todayEcpm = data.getTodayEcpms();
            if (todayEcpm != null) {
                return todayEcpm.size();
            }
        }
        return 0;
    }

    public final int nativeTodayCount() {
        AllEcpmBean data = nativeEcpmData;
        if (data != null) {
            ArrayList<Integer> todayEcpm = data.getTodayEcpms();
            if (todayEcpm != null) {
                return todayEcpm.size();
            }
        }
        return 0;
    }

    public final int rewardTodayCount() {
        AllEcpmBean data = rewardEcpmData;
        if (data != null) {
            ArrayList<Integer> todayEcpm = data.getTodayEcpms();
            if (todayEcpm != null) {
                return todayEcpm.size();
            }
        }
        return 0;
    }

    /**
     * Allowed only while today's count is below the maximum and strictly more than the interval
     * has passed. With a maximum of 5 and 5 recorded, the result is false at any time. With a
     * 30000 ms interval and the last ad exactly 30000 ms ago, it is still false.
     */
    public final boolean isInterAllowed() {
        int today = interTodayCount();
        AdConfig config = AdConfig.INSTANCE;
        if (today >= config.getInterMaxCount()) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now - lastInterAdTime > config.getInterIntervalMillis();
    }

    public final boolean isNativeAllowed() {
        int today = nativeTodayCount();
        AdConfig config = AdConfig.INSTANCE;
        if (today >= config.getNativeMaxCount()) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now - lastNativeAdTime > config.getNativeIntervalMillis();
    }

    public final boolean isRewardAllowed() {
        int today = rewardTodayCount();
        AdConfig config = AdConfig.INSTANCE;
        if (today >= config.getRewardMaxCount()) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now - lastRewardAdTime > config.getRewardIntervalMillis();
    }

    /**
     * When the cache is false, the stored date is compared with today, so a marker left from an
     * earlier day reads as not reported.
     */
    public final boolean isActionReportedToday() {
        if (!actionReported) {
            String lastReportDate = KeyValueStore.INSTANCE.getString("is_Reported_Action_0", "");
            actionReported = lastReportDate.equals(todayDateString());
        }
        return actionReported;
    }

    /**
     * Only true writes today's date. False clears the cache but leaves the stored date, so a later
     * isActionReportedToday can return true again the same day.
     */
    public final void setActionReported(boolean reported) {
        if (reported) {
            KeyValueStore.INSTANCE.put("is_Reported_Action_0", todayDateString());
        }
        actionReported = reported;
    }

    /**
     * The interval half of isRewardAllowed, inverted: true while at most the reward interval has
     * passed since the last reward record, with the daily count ignored.
     */
    public final boolean isRewardWithinWindow() {
        long now = System.currentTimeMillis();
        return now - lastRewardAdTime <= AdConfig.INSTANCE.getRewardIntervalMillis();
    }

    /**
     * Truncates toward zero, so "12.9" gives 12, "0.5" gives 0 and "-3" gives -3. Null, empty or
     * unparseable text gives 0. Any result of 0 or below makes the record methods skip storing and
     * reporting.
     */
    public final int parseEcpm(String ecpm) {
        if (ecpm == null || ecpm.length() == 0) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(ecpm);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("xxx", "transEcpm e" + Unit.INSTANCE);
            e.printStackTrace();
            return 0;
        }
    }

    public final void recordInterAd(final String ecpm, final boolean isShow, final String adFrom) {
        Intrinsics.checkNotNullParameter(ecpm, "ecpm");
        Intrinsics.checkNotNullParameter(adFrom, "adFrom");
        // Time and count are updated even when the eCPM is unusable, so a zero-value ad still
        // starts the interval wait.
        lastInterAdTime = System.currentTimeMillis();
        adRecordCount++;
        int perEcpm = parseEcpm(ecpm);
        Log.d("xxx", "recodeInterAdData ecpm=" + ecpm + "，interPerEcpm=" + perEcpm);
        if (perEcpm > 0) {
            AllEcpmBean data = interEcpmData;
            if (data != null) {
                ArrayList<Integer> ecpmList = data.getTodayEcpms();
                if (ecpmList != null) {
                    // The newest value goes first, and the whole bean is then written back so a
                    // restart on the same day can reload it.
                    ecpmList.add(0, perEcpm);
                }
            }
            String cacheStr = new Gson().toJson(interEcpmData);
            KeyValueStore.INSTANCE.put("all_inter_ecpm", cacheStr);
            reportEcpm("insert", adFrom, isShow, perEcpm, false);
        }
    }

    /**
     * Same flow as recordInterAd, using the native bean, key all_native_ecpm and report type flow.
     */
    public final void recordNativeAd(final String ecpm, final boolean isShow, final String adFrom) {
        Intrinsics.checkNotNullParameter(ecpm, "ecpm");
        Intrinsics.checkNotNullParameter(adFrom, "adFrom");
        lastNativeAdTime = System.currentTimeMillis();
        adRecordCount++;
        Log.d("xxx", "recodeNativeAdData ecpm=" + ecpm);
        int perEcpm = parseEcpm(ecpm);
        if (perEcpm > 0) {
            AllEcpmBean data = nativeEcpmData;
            if (data != null) {
                ArrayList<Integer> ecpmList = data.getTodayEcpms();
                if (ecpmList != null) {
                    ecpmList.add(0, perEcpm);
                }
            }
            String cacheStr = new Gson().toJson(nativeEcpmData);
            KeyValueStore.INSTANCE.put("all_native_ecpm", cacheStr);
            reportEcpm("flow", adFrom, isShow, perEcpm, false);
        }
    }

    /**
     * Same flow for rewarded ads; only this path passes the caller's reward flag on to the report.
     */
    public final void recordRewardAd(final String ecpm, final boolean isShow, final String adFrom, boolean reward) {
        Intrinsics.checkNotNullParameter(ecpm, "ecpm");
        Intrinsics.checkNotNullParameter(adFrom, "adFrom");
        lastRewardAdTime = System.currentTimeMillis();
        adRecordCount++;
        Log.d("xxx", "recodeRewardAdData ecpm=" + ecpm);
        int perEcpm = parseEcpm(ecpm);
        if (perEcpm > 0) {
            AllEcpmBean data = rewardEcpmData;
            if (data != null) {
                ArrayList<Integer> ecpmList = data.getTodayEcpms();
                if (ecpmList != null) {
                    ecpmList.add(0, perEcpm);
                }
            }
            String cacheStr = new Gson().toJson(rewardEcpmData);
            KeyValueStore.INSTANCE.put("all_reward_ecpm", cacheStr);
            reportEcpm("video", adFrom, isShow, perEcpm, reward);
        }
    }

    /**
     * Splash ads are reported but are not counted, timed or stored, so they affect none of the
     * allow checks.
     */
    public final void recordSplashAd(final String ecpm, final boolean isShow, final String adFrom) {
        Intrinsics.checkNotNullParameter(ecpm, "ecpm");
        Intrinsics.checkNotNullParameter(adFrom, "adFrom");
        Log.d("xxx", "recodeSplashAdData ecpm=" + ecpm);
        int perEcpm = parseEcpm(ecpm);
        if (perEcpm > 0) {
            reportEcpm("splash", adFrom, isShow, perEcpm, false);
        }
    }

    /**
     * Default-argument helper: mask bit 0x10 (the fifth parameter) forces success to false, and
     * the last argument is ignored.
     */
    public static void reportEcpm$default(EcpmReporter ecpmReporter, String adType, String adFrom, boolean isShow, int ecpm, boolean success, int mask, Object o) {
        if ((mask & 0x10) != 0) success = false;
        ecpmReporter.reportEcpm(adType, adFrom, isShow, ecpm, success);
    }

    /**
     * isShow goes into the click field and success into the reward field. The request is enqueued
     * asynchronously, and its callback only logs the result, so a failed report is not recorded.
     */
    public final void reportEcpm(String adType, String adFrom, boolean isShow, int ecpm, boolean success) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(adFrom, "adFrom");

        ReportEcpmEntity entity = new ReportEcpmEntity();
        entity.setAdType(adType);
        entity.setAdFrom(adFrom);
        entity.setEcpm(ecpm);
        entity.setClick(isShow);
        entity.setReward(success);

        Log.d("xxx", "reportEcpm param=" + entity);

        NetworkFactory.INSTANCE
                .create(ReportApi.class)
                .reportEcpm(entity)
                .enqueue(new EcpmReportCallback());
    }

    /**
     * The lookup result goes to AdUserResultHandler, which for an ad user continues with
     * reportActivation.
     */
    public final void reportChannelUserInfo() {
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        ReqAdUserEntity entity = new ReqAdUserEntity();
        entity.setChannelId(AppConfig.INSTANCE.getChannelId());
        entity.setOaid(AppConfig.INSTANCE.getOaid());
        entity.setOaid2(AppConfig.INSTANCE.getOaid2());
        entity.setImei(AppConfig.INSTANCE.getImei());
        entity.setShopId(AppConfig.INSTANCE.getShopId());

        Log.d("xxx", "reqChannelUerInfo =" + entity);

        NetworkFactory.INSTANCE
                .create(AdUserApi.class)
                .requestAdUser(entity, AdUserResultHandler.INSTANCE);
    }

    /**
     * Checks run in this order: login, already reported today, feature switch, then a configured
     * event id, where -1 means none.
     */
    public final void reportActivation() {
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            Log.i("xxx", "激活上报 没有登录");
            return;
        }
        if (isActionReportedToday()) {
            Log.i("xxx", "激活上报 今日上报过");
            return;
        }
        if (!AdConfig.INSTANCE.isActionReportEnabled()) {
            Log.i("xxx", "激活上报 没有打开");
            return;
        }
        if (AdConfig.INSTANCE.getActivationEventId() == -1) {
            Log.i("xxx", "激活上报 没有激活id");
            return;
        }
        Log.i("xxx", "激活上报 ReportAdjust");
        // The marker is set before sending, so later calls today return early even if this request
        // fails.
        setActionReported(true);

        ReqAdUserEntity entity = new ReqAdUserEntity();
        entity.setChannelId(AppConfig.INSTANCE.getChannelId());
        entity.setOaid(AppConfig.INSTANCE.getOaid());
        entity.setOaid2(AppConfig.INSTANCE.getOaid2());
        entity.setImei(AppConfig.INSTANCE.getImei());
        entity.setEventType(AdConfig.INSTANCE.getActivationEventId());

        NetworkFactory.INSTANCE
                .create(AdUserApi.class)
                .reportAdUserEvent(entity, RetainedReportAction.INSTANCE);
    }

    /**
     * Sends the retention event at most once, only on the calendar day after installation, and
     * only after activation is marked for today.
     */
    public final void reportRetainedYesterdayUser() {
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        if (!AdConfig.INSTANCE.isRetainedReportEnabled()) {
            // 关闭了次留上报
            return;
        }
        if (AdConfig.INSTANCE.getRetainedEventId() == -1) {
            return;
        }
        if (!isActionReportedToday()) {
            return;
        }

        boolean has = KeyValueStore.INSTANCE.getBoolean("is_retainedYesterdayReported", false);
        if (has) return;

        String today = todayDateString();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date installDate = new Date(AppConfig.INSTANCE.getInstallTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(installDate);
        // Install day plus one calendar day, formatted like today: an install at any hour of day D
        // matches only when today is D+1.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        if (!today.equals(sdf.format(calendar.getTime()))) {
            return;
        }

        // The flag is set before sending, so this report is attempted only once even if the
        // request fails.
        KeyValueStore.INSTANCE.put("is_retainedYesterdayReported", true);

        Log.i("xxx", "tryReportRetainedYesterdayUser");

        ReqAdUserEntity entity = new ReqAdUserEntity();
        entity.setChannelId(AppConfig.INSTANCE.getChannelId());
        entity.setOaid(AppConfig.INSTANCE.getOaid());
        entity.setOaid2(AppConfig.INSTANCE.getOaid2());
        entity.setImei(AppConfig.INSTANCE.getImei());
        entity.setEventType(AdConfig.INSTANCE.getRetainedEventId());

        NetworkFactory.INSTANCE
                .create(AdUserApi.class)
                .reportAdUserEvent(entity, NoopAction.INSTANCE);
    }
}
