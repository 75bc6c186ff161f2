/*
 * Sends the user id, dynamic id and page as JSON keys a, b, c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PersonaDynamicRequest(
    @Json(name = "a")
    val userId: Long,
    @Json(name = "b")
    val dynamicId: Long,
    @Json(name = "c")
    val page: Int,
)
