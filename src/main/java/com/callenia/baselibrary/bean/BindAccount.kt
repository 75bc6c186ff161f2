/*
 * Moshi-mapped record of a bound third-party account, with each property read from the JSON key of
 * the same single letter.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class BindAccount(
        @Json(name = "a")
        val a: Long,//": 账号ID
        @Json(name = "b")
        val b: Int,//": 账号类型1为微信
        @Json(name = "c")
        val c: String,//": 第三方OPENID
        @Json(name = "d")
        val d: String,//": 微信昵称
        @Json(name = "e")
        val e: String,//": 头像URL
        @Json(name = "f")
        val f: String//": 微信token

)
