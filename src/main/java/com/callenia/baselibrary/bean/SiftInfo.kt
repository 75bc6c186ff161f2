/*
 * Moshi maps JSON keys a and b onto an Int and a String.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SiftInfo(
    @Json(name = "a")
    val a: Int,
    @Json(name = "b")
    val b: String
)
