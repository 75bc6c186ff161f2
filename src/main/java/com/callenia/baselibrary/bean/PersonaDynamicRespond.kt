package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * 主页动态
 */
data class PersonaDynamicRespond(
    @e_2(a = "a") val a: String,
    @e_2(a = "b") val b: Int,
    @e_2(a = "c") val c: String,
    @e_2(a = "d") val d: MutableList<String>?,
    @e_2(a = "e") val e: String,
    @e_2(a = "f") val f: Int,
    @e_2(a = "g") val g: MutableList<String>?,
    @e_2(a = "h") var h: String,
    @e_2(a = "i") val i: String,
    @e_2(a = "j") val j: Int,
    @e_2(a = "k") val k: String,
    @e_2(a = "l") val l: String,
    @e_2(a = "m") val m: String,
    @e_2(a = "n") var n: Boolean,
    @e_2(a = "o") val o: String,
    @e_2(a = "p") val p: Long,
    @e_2(a = "q") var q: Boolean,
    @e_2(a = "u") var u: Boolean,
    @e_2(a = "r") var r: Boolean,
    @e_2(a = "accost") var accost: Boolean
)
