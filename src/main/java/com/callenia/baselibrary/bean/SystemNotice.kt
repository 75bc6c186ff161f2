/*
 * Moshi model for one notice: JSON keys a–e fill its fields, and time stays an unparsed string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SystemNotice(
        @Json(name = "a") val id:Int,
        @Json(name = "b") val title:String,
        @Json(name = "c") val body:String,
        @Json(name = "d") val sender:String,
        @Json(name = "e") val time:String
)
