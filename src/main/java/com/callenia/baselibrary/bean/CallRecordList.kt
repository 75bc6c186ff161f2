/*
 * One page of CallRecord items with its page number and count, decoded by Moshi.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CallRecordList(
        @Json(name = "a")
        val a: List<CallRecord>,
        @Json(name = "b")
        val b: Int,//": 页码 从1开始
        @Json(name = "c")
        val c: Int//": 数量

)
