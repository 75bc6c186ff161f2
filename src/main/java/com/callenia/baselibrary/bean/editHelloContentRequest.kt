/*
 * Request body carrying a hello entry's id, its original and new content, and its position, under
 * keys a to d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class editHelloContentRequest(
        @Json(name = "a")
        val helloId:Long,
        @Json(name = "b")
        val originalContent:String,
        @Json(name = "c")
        val newContent:String,
        @Json(name = "d")
        val position:Int
)
