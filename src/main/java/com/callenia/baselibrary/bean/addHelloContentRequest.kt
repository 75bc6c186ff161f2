/*
 * Moshi maps JSON keys a to d onto these properties; a is Long.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class addHelloContentRequest(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b:Int,
    @Json(name = "c")
    val c:String,
    @Json(name = "d")
    val d:Int
)
