/*
 * Response payload holding two required integer amounts, coin and addGold.
 */
package com.company.android.answercore.answer.bean

import androidx.annotation.Keep

@Keep
data class RspFresherRewardBean(
    var coin: Int,
    var addGold: Int
)
