package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 特权信息
 */
data class PrivilegeInfo(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String
)
