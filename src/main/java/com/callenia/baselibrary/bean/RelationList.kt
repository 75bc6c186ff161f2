package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * 关系列表返回结果
 */
data class RelationList(
    @e_2(a = "a")
    val relations: List<Relation>, //关系列表

    @e_2(a = "b")
    val total: Int, //总条数

    @e_2(a = "c")
    val page: Int, //当前页码

    @e_2(a = "d")
    val pageSize: Int, //每页条数

)
