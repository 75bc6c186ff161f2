package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * isSelect is the only var, so changing it changes this item's equals and hashCode.
 */
data class GiftItem(
        @e_2(a = "rank")
        val rank: Int,

        @e_2(a = "isSelect")
        var isSelect: Int,

        @e_2(a = "a")
        val a: Int,

        @e_2(a = "c")
        val c: String,

        @e_2(a = "b")
        val b: String,

        @e_2(a = "e")
        val e: Int,

        @e_2(a = "f")
        val f: String,

        @e_2(a = "g")
        val g: String,

        @e_2(a = "h")
        val h: String
)
