/*
 * Holds a login token and timestamp that Moshi serializes under keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Request(
    @Json(name = "a")
    val token: String, //登录凭证

    @Json(name = "b")
    val timestamp: Long, //时间戳

)
