/*
 * Request payload pairing a caller-given type with the configured app id.
 */
package com.company.android.answercore.answer.bean

import androidx.annotation.Keep
import app.common.AppConfig

@Keep
data class ReqFresherRewardBean(
    var appId: Int = AppConfig.INSTANCE.appId,
    var type: Int
)
