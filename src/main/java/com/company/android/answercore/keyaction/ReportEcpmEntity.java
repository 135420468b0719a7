/*
 * Builds one report record. The device and app identity fields are read from AppConfig once, when
 * the object is constructed, and are final. The ad fields adType, adFrom, ecpm, isClick and
 * isReward are filled in afterwards through setters, and until then they hold empty strings, 0 and
 * false.
 */
package com.company.android.answercore.keyaction;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import app.common.AppConfig;

@Keep
public final class ReportEcpmEntity {
    /**
     * These initializers run during construction, so a record keeps the AppConfig values of that
     * moment even if AppConfig changes later.
     */
    private final int appId = AppConfig.INSTANCE.getAppId();
    private final String oaid = AppConfig.INSTANCE.getOaid();
    private final String oaid2 = AppConfig.INSTANCE.getOaid2();
    private final String imei = AppConfig.INSTANCE.getImei();
    private final int versionCode = AppConfig.INSTANCE.getVersionCode();
    /**
     * True only when getUserType() equals the exact string "newUser"; a null user type gives
     * false.
     */
    private final boolean isNewUser = Intrinsics.areEqual(AppConfig.INSTANCE.getUserType(), "newUser");
    private String adType = "";
    private String adFrom = "";
    private int ecpm;
    private boolean isClick;
    private boolean isReward;

    public final String getAdFrom() {
        return this.adFrom;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final int getAppId() {
        return this.appId;
    }

    public final int getEcpm() {
        return this.ecpm;
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getOaid() {
        return this.oaid;
    }

    public final String getOaid2() {
        return this.oaid2;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final boolean isClick() {
        return this.isClick;
    }

    public final boolean isNewUser() {
        return this.isNewUser;
    }

    public final boolean isReward() {
        return this.isReward;
    }

    public final void setAdFrom(String adFrom) {
        // Null is rejected with an exception, so only non-null strings reach adFrom through this
        // setter; setAdType works the same way.
        Intrinsics.checkNotNullParameter(adFrom, "<set-?>");
        this.adFrom = adFrom;
    }

    public final void setAdType(String adType) {
        Intrinsics.checkNotNullParameter(adType, "<set-?>");
        this.adType = adType;
    }

    public final void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public final void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public final void setReward(boolean isReward) {
        this.isReward = isReward;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers and booleans are not, e.g. "adType='x',
        // ecpm=25, isClick=true".
        return "ReportEcpmEntity(appId=" + this.appId + ", oaid='" + this.oaid + "', oaid2='" + this.oaid2 + "', imei='" + this.imei + "', versionCode=" + this.versionCode + ", isNewUser=" + this.isNewUser + ", adType='" + this.adType + "', adFrom='" + this.adFrom + "', ecpm=" + this.ecpm + ", isClick=" + this.isClick + ", isReward=" + this.isReward + ')';
    }
}
