package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 打开红包info
 */
data class OpenRedInfo(
    @Json(name = "a") val title: String,
    @Json(name = "b") val url: String,
    @Json(name = "c") val imageUrl: String,
    // 描述
    @Json(name = "d") val desc: String,
    @Json(name = "e") val type: Int,
)
