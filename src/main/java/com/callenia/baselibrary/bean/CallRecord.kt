/*
 * Moshi-mapped call record whose single-letter properties match their JSON keys; all are non-null,
 * and j and k have no description here.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * h is a plain Int code, so values other than 1 or 2 pass through without any check.
 */
data class CallRecord(
        @Json(name = "a")
        val a: Long,//": 通话ID
        @Json(name = "b")
        val b: Long,//": 开始时间
        @Json(name = "c")
        val c: String,//": 手机号
        @Json(name = "d")
        val d: String,//": 姓名
        @Json(name = "e")
        val e: String,//": 归属地
        @Json(name = "f")
        val f: Boolean,//": 是否接通
        @Json(name = "g")
        val g: Int,//": 通话时长
        @Json(name = "h")
        val h: Int,//": 1呼出 2呼入
        @Json(name = "i")
        val i: Long,//": 通话时间戳
        @Json(name = "j")
        val j: Boolean,
        @Json(name = "k")
        val k: Boolean

)
