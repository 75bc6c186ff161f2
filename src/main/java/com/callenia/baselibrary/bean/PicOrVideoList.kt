package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Both lists are non-null and mutable, and copy() shares the same list instances.
 */
data class PicOrVideoList(
    @e_2(a = "a") val a: String,
    @e_2(a = "b") val b: MutableList<String>,
    @e_2(a = "c") val c: MutableList<String>
)
