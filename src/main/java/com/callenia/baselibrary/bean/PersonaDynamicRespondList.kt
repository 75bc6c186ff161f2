package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Wraps a non-null, mutable list of entries, though each entry's own lists may be null.
 */
data class PersonaDynamicRespondList(
    @e_2(a = "a")
    val a: MutableList<PersonaDynamicRespond>,
    @e_2(a = "b")
    val b: Int,
    @e_2(a = "c")
    val c: Int
)
