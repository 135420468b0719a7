/*
 * Request body whose appId and version are copied from AppConfig at construction; id and ecpm stay
 * at 0 until the caller sets them.
 */
package com.company.android.answercore.signin.bean;

import androidx.annotation.Keep;

import app.common.AppConfig;

@Keep
public final class ReqSignInWithdrawBean {
    private int appId;
    private int version;
    private int id;
    private int ecpm;

    /**
     * Every field has a setter, so the AppConfig values copied here are only starting values and
     * can be overwritten.
     */
    public ReqSignInWithdrawBean() {
        AppConfig config = AppConfig.INSTANCE;
        this.appId = config.getAppId();
        this.version = config.getVersionCode();
    }

    public final int getAppId() {
        return this.appId;
    }

    public final int getEcpm() {
        return this.ecpm;
    }

    public final int getId() {
        return this.id;
    }

    public final int getVersion() {
        return this.version;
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
}
