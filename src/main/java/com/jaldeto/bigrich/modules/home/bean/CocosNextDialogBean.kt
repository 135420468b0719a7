package com.jaldeto.bigrich.modules.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The game's result dialog: its message, the x where the coin starts its flight, and the script
 * the game runs when the dialog finishes.
 */
@Keep
data class CocosNextDialogBean(
    var msg: String? = null,
    var x: Int = 0,
    var evalString: String? = null,
) : Serializable
