package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Anchor verification request: the user id and the uploaded picture and video names.
 */
data class AnchorApprove(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String
)
