/*
 * Moshi maps JSON keys "a", "b" and "c" onto two integers and a boolean.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickMatchCfg(
        @Json(name = "a")
        val a: Int,
        @Json(name = "b")
        val b: Int,
        @Json(name = "c")
        val c: Boolean
)
