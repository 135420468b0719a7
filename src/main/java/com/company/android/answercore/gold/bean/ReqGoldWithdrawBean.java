/*
 * Request body with an id, an ecpm value, the app id and the version code. On construction the app
 * id and version code are copied from the AppConfig singleton, leaving id and ecpm at zero for the
 * caller to set.
 */
package com.company.android.answercore.gold.bean;

import androidx.annotation.Keep;

import app.common.AppConfig;

@Keep
public final class ReqGoldWithdrawBean {
    private int id;
    private int ecpm;
    private int appId;
    private int version;

    /**
     * The config values are read only here, so reusing one instance across calls keeps the app id
     * and version code from its creation time.
     */
    public ReqGoldWithdrawBean() {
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
        return "ReqGoldWithdrawBean(id=" + id + ", appId=" + appId + ", version=" + version + ')';
    }
}
