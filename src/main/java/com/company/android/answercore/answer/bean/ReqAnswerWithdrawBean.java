/*
 * Request body for a withdrawal. The constructor fills appId and version from AppConfig, so each
 * new request carries them without the caller setting them. The caller sets only id, and the
 * setters can still override the two filled values.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

import app.common.AppConfig;

@Keep
public final class ReqAnswerWithdrawBean {

    private int appId;

    private int id;

    private int version;

    /**
     * Reads AppConfig at construction, not at send time, so a bean built before AppConfig is ready
     * keeps whatever values it had then.
     */
    public ReqAnswerWithdrawBean() {
        this.appId = AppConfig.INSTANCE.getAppId();
        this.version = AppConfig.INSTANCE.getVersionCode();
    }


    public final int getAppId() {
        return appId;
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

    /**
     * The withdrawal id to request; it stays 0 if never set.
     */
    public final void setId(int id) {
        this.id = id;
    }


    public final void setVersion(int version) {
        this.version = version;
    }
}
