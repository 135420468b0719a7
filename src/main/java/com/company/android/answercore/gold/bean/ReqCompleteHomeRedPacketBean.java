/*
 * Request body carrying an id and an ecpm value together with the app id and version code. The
 * constructor fills the app id and version code from the AppConfig singleton, so a caller only
 * needs to set id and ecpm, which stay zero until then.
 */
package com.company.android.answercore.gold.bean;

import androidx.annotation.Keep;

import app.common.AppConfig;

@Keep
public final class ReqCompleteHomeRedPacketBean {
    private int id;
    private int ecpm;
    private int appId;
    private int version;

    /**
     * Reads AppConfig once, at creation; a bean built earlier keeps the values it saw then, and
     * the setters can still overwrite them.
     */
    public ReqCompleteHomeRedPacketBean() {
        AppConfig appConfig = AppConfig.INSTANCE;
        appId = appConfig.getAppId();
        version = appConfig.getVersionCode();
    }

    public final int getAppId() {
        return appId;
    }

    public final int getEcpm() {
        return ecpm;
    }

    public final int getId() {
        return id;
    }

    public final int getVersion() {
        return version;
    }

    public final void setAppId(int appId) {
        this.appId = appId;
    }

    public final void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "ReqCompleteHomeRedPacketBean(id=" + id + ", ecpm=" + ecpm + ", appId=" + appId + ", version=" + version + ')';
    }
}
