package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 明细信息
 */

data class GuardRecordInfo(
        @Json(name = "age")
        val age: Int,
        @Json(name = "city")
        val city: String,
        @Json(name = "endTime")
        val endTime: String,
        @Json(name = "guardDays")
        val guardDays: Int,
        @Json(name = "guardSurplusDays")
        val guardSurplusDays: String,
        @Json(name = "icon")
        val icon: String,
        @Json(name = "job")
        val job: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "startTime")
        val startTime: String,
        @Json(name = "userId")
        val userId: Long,
        @Json(name = "birthDay")//生日

        val birthDay: String
)
