package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Two instances are equal only when token and timestamp both match.
 */
data class Request(
    @e_2(a = "a")
    val token: String, //登录凭证

    @e_2(a = "b")
    val timestamp: Long, //时间戳

)
