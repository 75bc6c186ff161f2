package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 明细列表
 */

data class GuardRecordList(

        @Json(name = "a")
        val records: List<GuardRecordInfo>,
        @Json(name = "b")
        val total: Int,
        @Json(name = "c")
        val pageCount: Int
) {
    // Names the callers read these fields under.
    val totalPage: Int get() = pageCount
}
