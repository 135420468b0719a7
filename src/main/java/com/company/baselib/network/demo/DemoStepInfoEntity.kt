package com.company.baselib.network.demo

import androidx.annotation.Keep

/**
 * 步数实体
 */
@Keep
data class DemoStepInfoEntity(var steps: Int? = -1)
