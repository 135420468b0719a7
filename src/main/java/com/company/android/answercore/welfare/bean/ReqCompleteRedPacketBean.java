/*
 * Request body that names a red packet by id, with appId and version taken from AppConfig when the
 * bean is constructed; id stays 0 until setId is called.
 */
package com.company.android.answercore.welfare.bean;

import androidx.annotation.Keep;

import app.common.AppConfig;

@Keep
public final class ReqCompleteRedPacketBean {
    private int id;
    private int appId;
    private int version;

    /**
     * Reads AppConfig.INSTANCE once and copies two values, so later AppConfig changes do not reach
     * an existing bean.
     */
    public ReqCompleteRedPacketBean() {
        AppConfig config = AppConfig.INSTANCE;
        this.appId = config.getAppId();
        this.version = config.getVersionCode();
    }

    public final int getAppId() {
        return this.appId;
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

    public final void setId(int id) {
        this.id = id;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
