package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * a to d and f can be reassigned after parsing; e cannot.
 */
data class SettingInfo(
    @Json(name = "a")
    var a: Int,
    @Json(name = "b")
    var b: Int,
    @Json(name = "c")
    var c: Int,
    @Json(name = "d")
    var d: Int,
    @Json(name = "e")
    val e: Int,
    @Json(name = "f")
    var f: String
)
