package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// 用户个人写真
data class UploadPersonImage(
        @Json(name = "a") val a: Long,
        @Json(name = "b") val b: Int,
        @Json(name = "c") val c: String
) {
    // Names the callers read these fields under.
    val imageType: Int get() = b
}
