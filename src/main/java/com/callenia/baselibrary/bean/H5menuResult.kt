/*
 * Wraps one Long that Moshi reads and writes under JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class H5menuResult(
    @Json(name = "a")
    val a: Long
)
