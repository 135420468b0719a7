package com.jaldeto.bigrich.modules.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The game's message dialog and the script it runs when confirmed.
 */
@Keep
data class CocosCommonDialogBean(
    var title: String = "",
    var msg: String = "",
    var evalString: String? = null,
) : Serializable
