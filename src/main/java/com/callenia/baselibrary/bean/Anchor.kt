package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * One anchor in the hot, follow and recommend lists. status 1 means online; offlineMinutes is
 * the time since the last login; type (also read as level) 1 marks an official anchor page.
 */
data class Anchor(
    @Json(name = "a") val userId: Long = 0,
    @Json(name = "b") val nickname: String = "",
    @Json(name = "c") val avatar: String = "",
    @Json(name = "d") val sign: String = "",
    @Json(name = "e") val sex: Int = 0,
    @Json(name = "f") val status: Int = 0,
    @Json(name = "g") val offlineMinutes: Int = 0,
    @Json(name = "h") val type: Int = 0
) {
    /** The follow list reads the user id as id. */
    val id: Long
        get() = userId

    /** The follow list reads the type as level. */
    val level: Int
        get() = type
}
