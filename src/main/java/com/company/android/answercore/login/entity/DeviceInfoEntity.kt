package com.company.android.answercore.login.entity

import androidx.annotation.Keep
import app.common.AppConfig

/**
 * androidId defaults to empty; the other ids are read from AppConfig when omitted.
 */
@Keep
data class DeviceInfoEntity(
    val androidId: String = "",
    val oaid: String = AppConfig.instance.oaid(),
    val oaid2: String = AppConfig.instance.oaid2(),
    val imei: String = AppConfig.instance.imei(),
) {
    override fun toString(): String =
        "DeviceInfoEntity(androidId='$androidId', oaid='$oaid', oaid2='$oaid2', imei='$imei')"
}
