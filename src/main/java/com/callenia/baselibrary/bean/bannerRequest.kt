/*
 * Moshi request body carrying a banner id and a token under keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class bannerRequest(
        @Json(name = "a")
        val bannerId:Long,
        @Json(name = "b")
        val token:String
)
