/*
 * Wraps a single Long that Moshi reads from JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Test(
        @Json(name = "a") val a: Long
)
