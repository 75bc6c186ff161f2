/*
 * Carries a Long and a String under JSON keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UploadUserAuthData(
        @Json(name = "a") val a: Long,
        @Json(name = "b") val b: String
)
