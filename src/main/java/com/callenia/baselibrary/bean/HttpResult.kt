package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 约定数据结构
 */
data class HttpResult<T>(
    @Json(name = "data") val data: T,
    @Json(name = "code") val code: Int,
    @Json(name = "msg") val msg: String,
    @Json(name = "tipsMsg") val tipsMsg: String,
    @Json(name = "msgCode") val msgCode: Int,
)
