package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Two ids, "a" the user's own and "b" the other one (a peer, a video cover or a page).
 */
data class Test2(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long
)
