/*
 * Moshi-mapped single boolean, read from or written to JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Respond(
    @Json(name = "a")
    val a: Boolean
)
