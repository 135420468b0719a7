/*
 * Request body for finishing an answer. The constructor fills appId and version from AppConfig.
 * The caller then sets done and ecpm; both are ints that stay 0 if never set.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

import app.common.AppConfig;

@Keep
public final class ReqCompleteAnswerBean {
    /**
     * 答题是否完成
     */
    private int done;
    private int appId;
    /**
     * Stored as an int, so a fractional value must be converted before it is set.
     */
    private int ecpm;
    private int version;

    /**
     * Takes appId and version once from AppConfig; later setters can still overwrite them.
     */
    public ReqCompleteAnswerBean() {
        this.appId = AppConfig.INSTANCE.getAppId();
        this.version = AppConfig.INSTANCE.getVersionCode();
    }

    public final int getAppId() {
        return appId;
    }

    public final int getDone() {
        return done;
    }

    public final int getEcpm() {
        return ecpm;
    }

    public final int getVersion() {
        return version;
    }

    public final void setAppId(int appId) {
        this.appId = appId;
    }

    public final void setDone(int done) {
        this.done = done;
    }

    public final void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
