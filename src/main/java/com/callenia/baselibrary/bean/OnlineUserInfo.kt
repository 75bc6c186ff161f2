package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Every property is non-null with no default, so each must be supplied. Mutable n, o, p and accost
 * still count in equals, hashCode and copy.
 */
data class OnlineUserInfo(
    @e_2(a = "a") val a: Long,
    @e_2(a = "b") val b: String,
    @e_2(a = "c") val c: String,
    @e_2(a = "d") val d: Int,
    @e_2(a = "e") val e: Int,
    @e_2(a = "f") val f: String,
    @e_2(a = "g") val g: String,
    @e_2(a = "h") val h: Int,
    @e_2(a = "i") val i: String,
    @e_2(a = "j") val j: Int,
    @e_2(a = "k") val k: Boolean,
    @e_2(a = "l") val l: String,
    @e_2(a = "m") val m: Int,
    @e_2(a = "n") var n: String,
    @e_2(a = "o") var o: String,
    @e_2(a = "p") var p: String,
    @e_2(a = "q") val q: String,
    @e_2(a = "r") val r: String,
    @e_2(a = "s") val s: List<String>,
    @e_2(a = "t") val t: List<DynamicInfo>,
    @e_2(a = "u") val u: Int,
    @e_2(a = "v") val v: String,
    @e_2(a = "w") val w: Boolean,
    @e_2(a = "x") val x: Boolean,
    @e_2(a = "province") val province: String,
    @e_2(a = "accost") var accost: Boolean
)
