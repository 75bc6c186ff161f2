package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 关系列表返回结果
 */
data class RelationList(
    @Json(name = "a")
    val relations: List<Relation>, //关系列表

    @Json(name = "b")
    val total: Int, //总条数

    @Json(name = "c")
    val page: Int, //当前页码

    @Json(name = "d")
    val pageSize: Int, //每页条数

)
