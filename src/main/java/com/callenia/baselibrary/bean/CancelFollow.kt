/*
 * Moshi-mapped pair of Long user IDs under JSON keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CancelFollow(
        @Json(name = "a")
        val a: Long,//": 当前用户ID
        @Json(name = "b")
        val b: Long//": 被关注用户ID

)
