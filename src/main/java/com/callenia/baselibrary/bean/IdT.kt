package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 约定数据结构
 */
data class IdT(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Long,
)
