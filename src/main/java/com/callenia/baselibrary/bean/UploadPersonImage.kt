package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// 用户个人写真
data class UploadPersonImage(
        @Json(name = "a") val a: Long,
        @Json(name = "b") val b: Int,
        @Json(name = "c") val c: String
)
