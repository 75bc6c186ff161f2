package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Mutable j and k still feed equals and hashCode, so changing them breaks lookups in hashed
 * collections.
 */
data class OnlineUser(
    @e_2(a = "a") val a: Long,
    @e_2(a = "b") val b: String,
    @e_2(a = "c") val c: String,
    @e_2(a = "d") val d: Int,
    @e_2(a = "e") val e: Int,
    @e_2(a = "f") val f: String,
    @e_2(a = "g") val g: String,
    @e_2(a = "h") val h: Int,
    @e_2(a = "i") val i: String,
    @e_2(a = "j") var j: Int,
    @e_2(a = "k") var k: Boolean
)
