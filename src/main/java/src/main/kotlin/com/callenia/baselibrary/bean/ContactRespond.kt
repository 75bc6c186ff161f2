package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ContactRespond(@Json(name = "a") val a: String,
                          @Json(name = "b") val b: String) {
    // Names the callers read these fields under.
    val phone: String get() = a
    val name: String get() = b
}
