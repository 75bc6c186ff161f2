/*
 * Moshi model where JSON keys a–d fill ids, title, timestamp and content.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SystemMsgResponse(
        @Json(name="a")val ids : IntArray,
@Json(name="b")val title : String,
@Json(name="c")val timestamp : Long,
@Json(name="d")val content : String
)
