package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * 投诉、举报内容
 */
data class Report(
    @e_2(a = "a")
    val reportId: Long,   //举报记录ID

    @e_2(a = "b")
    val targetId: Long,   //被举报用户ID

    @e_2(a = "c")
    val reason: String,   //举报原因

    @e_2(a = "d")
    val description: String,   //详细描述

    @e_2(a = "e")
    val evidence: String,   //证据

    @e_2(a = "f")
    val reportType: Int,   //举报类型

)
