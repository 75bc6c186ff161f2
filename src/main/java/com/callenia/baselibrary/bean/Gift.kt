/*
 * Describes one gift as read from JSON keyed "a" to "h": integer id and count, a list of integers,
 * and text fields.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Gift(
        @Json(name = "a") val giftId: Int,
        @Json(name = "b") val name: String,
        @Json(name = "c") val icon: String,
        @Json(name = "d") val numbers: List<Int>,
        @Json(name = "e") val count: Int,
        @Json(name = "f") val desc: String,
        @Json(name = "g") val url: String,
        @Json(name = "h") val image: String)
