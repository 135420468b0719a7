/*
 * Mutable request payload of a channel id, device ids and an event type; appId and shopId default
 * to AppConfig values, and the rest to empty or 0.
 */
package com.company.android.answercore.login.entity

import androidx.annotation.Keep
import app.common.AppConfig

@Keep
data class ReqAdUserEntity @JvmOverloads constructor(
    var appId: Int = AppConfig.INSTANCE.appId,
    var channelId: String = "",
    var oaid: String = "",
    var oaid2: String = "",
    var imei: String = "",
    var eventType: Int = 0,
    var shopId: Int = AppConfig.INSTANCE.shopId,
) {
    /**
     * Renders all seven fields, with strings in single quotes.
     */
    override fun toString(): String {
        return "ReqAdUserEntity(appId=$appId, channelId='$channelId', oaid='$oaid', oaid2='$oaid2', imei='$imei', eventType=$eventType, shopId=$shopId)"
    }
}
