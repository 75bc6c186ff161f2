/*
 * Request body naming a hello entry by id, content and position, under keys a to c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class delHelloContentRequest(
        @Json(name = "a")
        val helloId:Long,
        @Json(name = "b")
        val content:String,
        @Json(name = "c")
        val position:Int
        )
