package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * No property has a default, so both values must be given when constructing.
 */
data class GiftList(
        @e_2(a = "a")
        val a: List<Gift>,

        @e_2(a = "b")
        val b: Long
)
