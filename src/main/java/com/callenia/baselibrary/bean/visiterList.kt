/*
 * One page of visitors: the visiter list under key a, with the total count and page number under
 * keys b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class
visiterList(
        @Json(name = "a") val visitors: List<visiter>,
        @Json(name = "b") val total: Int,
        @Json(name = "c") val page: Int
        )
