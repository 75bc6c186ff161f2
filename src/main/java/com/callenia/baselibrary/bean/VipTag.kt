/*
 * Holds a VIP tag's title, subtitle and icon id, using JSON keys identical to the property names.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VipTag(
        @Json(name = "tagTitle")
        val tagTitle : String,
        @Json(name = "tagSubtitle")
        val tagSubtitle :String,
        @Json(name = "tagIconId")
        val tagIconId :Int
)
