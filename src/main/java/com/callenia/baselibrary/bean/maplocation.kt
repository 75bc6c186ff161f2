/*
 * Wraps one string that Moshi reads from JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class maplocation(
    @Json(name = "a")
    val a: String
)
