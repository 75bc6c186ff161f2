package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * check and isplay default to false, so payloads may omit them; both stay mutable.
 */
data class UserHelloContentVo(
        @Json(name = "a") val a: String,
        @Json(name = "b") val b: Int,
        @Json(name = "c") val c: String,
        @Json(name = "d") val d: Int,
        @Json(name = "e") val e: Int,
        @Json(name = "check") var check: Boolean = false,
        @Json(name = "isplay") var isplay: Boolean = false
) {
    // Names the callers read these fields under.
    val name: String get() = a
    val id: Int get() = b
    val content: String get() = c
    val fileName: String get() = c
    // d is 1 once the greeting may be used and edited (CustHelloSoundAdapter), e its seconds.
    val sort: Int get() = e
    val type: Int get() = d
}
