package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 开通守护请求
 */

data class GuardRequest(

        @Json(name = "a")
        val userId: Long,
        @Json(name = "b")
        val guardType: Int
)
