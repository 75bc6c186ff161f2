package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 投诉、举报内容
 */
data class Report(
    @Json(name = "a")
    val reportId: Long,   //举报记录ID

    @Json(name = "b")
    val targetId: Long,   //被举报用户ID

    @Json(name = "c")
    val reason: String,   //举报原因

    @Json(name = "d")
    val description: String,   //详细描述

    @Json(name = "e")
    val evidence: String,   //证据

    @Json(name = "f")
    val reportType: Int,   //举报类型

)
