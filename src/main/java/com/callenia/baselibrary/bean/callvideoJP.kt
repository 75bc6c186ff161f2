/*
 * Reads an integer type from key a and a video flag from key b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class callvideoJP(
        @Json(name = "a")
        val type:Int,
        @Json(name = "b")
        val videoEnabled:Boolean)
