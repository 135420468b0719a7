/*
 * Account descriptor whose type defaults to 1 and code to empty.
 */
package com.company.android.answercore.login.entity

import androidx.annotation.Keep

@Keep
data class AccountInfoEntity(
    val accountType: Int = 1,
    val code: String = "",
) {
    /**
     * The single quotes keep an empty code visible.
     */
    override fun toString(): String {
        return "AccountInfoEntity(accountType=$accountType, code='$code')"
    }
}
