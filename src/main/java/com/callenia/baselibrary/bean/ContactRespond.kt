package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ContactRespond(@Json(name = "a") val a: String,
                          @Json(name = "b") val b: String) {
    // Names the callers read these fields under, as viewContactDetails (the same answer) names them.
    val name: String get() = a
    val phone: String get() = b
}
