package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 完善信息
 */
data class PerfectRespond(
    @Json(name = "a")
    val token:String,
    @Json(name = "authTag")
    val authTag:Int,
)
