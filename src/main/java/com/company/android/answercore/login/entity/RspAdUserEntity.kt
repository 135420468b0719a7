/*
 * Response of three flags and a channel id, where every default is false or empty.
 */
package com.company.android.answercore.login.entity

import androidx.annotation.Keep

@Keep
data class RspAdUserEntity(
    var adUser: Boolean = false,
    var cb: Boolean = false,
    var channelId: String = "",
    var audited: Boolean = false,
) {
    /**
     * The quotes show whether channelId is empty.
     */
    override fun toString(): String {
        return "RspAdUserEntity(adUser=$adUser, cb=$cb, channelId='$channelId', audited=$audited)"
    }
}
