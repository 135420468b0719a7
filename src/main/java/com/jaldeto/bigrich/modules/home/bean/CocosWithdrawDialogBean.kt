package com.jaldeto.bigrich.modules.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The game's withdrawal dialog: the amount, its message and the script it runs when confirmed.
 */
@Keep
data class CocosWithdrawDialogBean(
    var amount: String = "",
    var msg: String = "",
    var evalString: String? = null,
) : Serializable
