/*
 * Builds a login request around a code. The main constructor stores the code, takes appId from
 * AppConfig, creates a DeviceInfoEntity from the id DeviceIdentifier returns for the app context,
 * and wraps the code in an AccountInfoEntity together with the number 1. The other two
 * constructors route into it. eventType stays 0 until setEventType is called.
 */
package com.company.android.answercore.login.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import app.common.AppConfig;
import app.common.AppActivityManager;
import app.common.DeviceIdentifier;

@Keep
public final class ReqLoginEntity {
    private final String code;
    private int appId;
    private DeviceInfoEntity deviceInfo;
    private AccountInfoEntity accountInfo;
    private int eventType;

    public ReqLoginEntity(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.appId = AppConfig.INSTANCE.getAppId();
        // Construction calls into DeviceIdentifier and AppActivityManager, so building a request
        // does more than assign fields.
        this.deviceInfo = new DeviceInfoEntity(DeviceIdentifier.INSTANCE.getOrCreateDeviceId(AppActivityManager.INSTANCE.getAppContext()));
        this.accountInfo = new AccountInfoEntity(1, code);
    }

    // Default-argument constructor: bit 0 of the mask means "code" was omitted
    public ReqLoginEntity(String code, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 1 the code becomes "" whatever code holds, so null is accepted there;
        // with mask 0 the code is passed on, and null is rejected.
        this((mask & 1) != 0 ? "" : code);
    }

    /**
     * Same as calling the String constructor with "", so both the code field and the account info
     * carry an empty code.
     */
    public ReqLoginEntity() {
        this(null, 1, null);
    }

    public final AccountInfoEntity getAccountInfo() {
        return this.accountInfo;
    }

    public final int getAppId() {
        return this.appId;
    }

    public final String getCode() {
        return this.code;
    }

    public final DeviceInfoEntity getDeviceInfo() {
        return this.deviceInfo;
    }

    public final int getEventType() {
        return this.eventType;
    }

    /**
     * Replacing accountInfo leaves the final code field unchanged, so getCode and the account info
     * can then hold different codes.
     */
    public final void setAccountInfo(AccountInfoEntity accountInfo) {
        Intrinsics.checkNotNullParameter(accountInfo, "<set-?>");
        this.accountInfo = accountInfo;
    }

    public final void setAppId(int appId) {
        this.appId = appId;
    }

    public final void setDeviceInfo(DeviceInfoEntity deviceInfo) {
        Intrinsics.checkNotNullParameter(deviceInfo, "<set-?>");
        this.deviceInfo = deviceInfo;
    }

    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "ReqLoginEntity(code='" + this.code + "', appId=" + this.appId + ", deviceInfo=" + this.deviceInfo + ", accountInfo=" + this.accountInfo + ", eventType=" + this.eventType + ')';
    }
}
