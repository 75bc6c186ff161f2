/*
 * Moshi decodes this record from JSON; key g carries a list whose elements each decode as
 * PrivilegeInfo.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class WomanPrivilegeInfo(
    @Json(name = "a")
    val a:Boolean,
    @Json(name = "b")
    val b:Int,
    @Json(name = "c")
    val c:Int,
    @Json(name = "d")
    val d:Boolean,
    @Json(name = "e")
    val e:Int,
    @Json(name = "f")
    val f:Int,
    @Json(name = "g")
    val g:List<PrivilegeInfo>
)
