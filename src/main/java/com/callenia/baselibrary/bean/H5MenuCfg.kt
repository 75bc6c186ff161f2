/*
 * Maps six String fields to JSON keys with the same names, which are pinned by @Json, so renaming
 * a Kotlin property leaves the wire names unchanged.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class H5MenuCfg(
    @Json(name = "incomeUrl") val incomeUrl:String,
    @Json(name = "payH5") val payH5:String,
    @Json(name = "goldLog") val goldLog:String,
    @Json(name = "payRecord") val payRecord:String,
    @Json(name = "inviteH5") val inviteH5:String,
    @Json(name = "helpCenter") val helpCenter:String,
)
