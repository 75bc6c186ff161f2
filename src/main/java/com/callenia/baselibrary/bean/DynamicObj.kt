/*
 * Holds four non-null strings that Moshi maps from keys a to d; only a is reassignable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicObj (
    @Json(name = "a")
    var a: String,
    @Json(name = "b")
    val b: String,
    @Json(name = "c")
    val c: String,
    @Json(name = "d")
    val d: String
)
