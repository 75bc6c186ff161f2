package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GiftObj(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String
)
