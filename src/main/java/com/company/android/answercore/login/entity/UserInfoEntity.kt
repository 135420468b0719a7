/*
 * Mutable user profile with a login token and a new-user flag, where every field defaults to empty
 * or false.
 */
package com.company.android.answercore.login.entity

import androidx.annotation.Keep

@Keep
data class UserInfoEntity(
    var uid: String = "",//用户ID
    var nickname: String = "",//用户昵称
    var headPic: String = "",//头像
    var token: String = "",//登陆凭证
    var newUser: Boolean = false,//是否是新用户
)
