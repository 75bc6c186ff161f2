package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * No field has a default, so Moshi rejects JSON missing any key.
 */
data class GuardianInfo(//守护者信息
    @Json(name = "a")  val a: Long,//ID
    @Json(name = "b")  val b: String,//昵称
    @Json(name = "c") val c: String,//头像
    @Json(name = "d")  val d: Int,//星级
    @Json(name = "e")  val e: String//最低星级
)
