/*
 * Device ids where oaid, oaid2 and imei default to AppConfig values read at each construction, and
 * androidId defaults to empty.
 */
package com.company.android.answercore.login.entity

import androidx.annotation.Keep
import app.common.AppConfig

@Keep
data class DeviceInfoEntity @JvmOverloads constructor(
    val androidId: String = "",
    val oaid: String = AppConfig.INSTANCE.oaid,
    val oaid2: String = AppConfig.INSTANCE.oaid2,
    val imei: String = AppConfig.INSTANCE.imei,
) {
    override fun toString(): String =
        "DeviceInfoEntity(androidId='$androidId', oaid='$oaid', oaid2='$oaid2', imei='$imei')"
}
