/*
 * Holds one Long and two non-null Strings that Moshi maps under the keys a, b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Location(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b: String,
    @Json(name = "c")
    val c: String
)
