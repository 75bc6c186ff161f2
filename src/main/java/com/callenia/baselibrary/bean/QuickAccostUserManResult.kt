/*
 * Moshi maps this response's single-letter JSON keys onto same-named fields, and key "c" holds a
 * QuickAccostUserManBean list.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickAccostUserManResult(
    @Json(name = "a")
    val a: String,
    @Json(name = "b")
    val b: String,
    @Json(name = "c")
    val c: List<QuickAccostUserManBean>,
    @Json(name = "d")
    val d: Int,
    @Json(name = "e")
    val e: String,
    @Json(name = "f")
    val f: String
)
