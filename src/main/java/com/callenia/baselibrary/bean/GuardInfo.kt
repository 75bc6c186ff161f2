package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 守护信息
 */

data class GuardInfo(

        @Json(name = "guardPayItem")
        val guardPayItem: List<String>,
        @Json(name = "payDesc")
        val payDesc: String,
        @Json(name = "bottomDesc")
        val bottomDesc: String,
        @Json(name = "guard")
        val guard: Int,
        @Json(name = "icon")
        val icon: String,
        @Json(name = "name")
        val name: String
)
