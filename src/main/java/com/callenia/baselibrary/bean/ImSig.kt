package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 约定数据结构
 */
data class ImSig(
    @Json(name = "a") val a: String
) {
    // Names the callers read these fields under.
    val sig: String get() = a
}
