package com.company.android.answercore.answer.event

import androidx.annotation.Keep

/**
 * 关卡间隔奖励
 *
 */
@Keep
data class OnLevelIntervalRewardEvent(
    val coin: Int,
    val doubleCount: Int
)
