/*
 * Describes one item in the list that TvResInfo holds, read by Moshi under its own field names;
 * every property is a non-null var, so any of them can be reassigned after parsing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TvResInfoItem(
        @Json(name = "uid") var uid: String,
        @Json(name = "s1") var s1: String,
        @Json(name = "s2") var s2: String,
        @Json(name = "s3") var s3: String,
        @Json(name = "s4") var s4: String,
        @Json(name = "icon1") var icon1: String,
        @Json(name = "icon2") var icon2: String,
        @Json(name = "subtitle") var subtitle: String,
        @Json(name = "ttl") var ttl: Int,
        @Json(name = "type") var type: Int,
        @Json(name = "url") var url: String,
        @Json(name = "hasShow") var hasShow: Boolean
)
