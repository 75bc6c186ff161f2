/*
 * Moshi model for certification details read from keys a to e: name, status, type, id number and
 * photo URL.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * videoCertifyStatus is an alias that returns certifyType, the value under key c.
 */
data class certifiInfo(
        @Json(name = "a")
        val realName:String,
        @Json(name = "b")
        val certifyStatus:Int,
        @Json(name = "c")
        val certifyType:Int,
        @Json(name = "d")
        val idNumber:String,
        @Json(name = "e")
        val photoUrl:String) {
    // Names the callers read these fields under.
    val videoCertifyStatus: Int get() = certifyType
}
