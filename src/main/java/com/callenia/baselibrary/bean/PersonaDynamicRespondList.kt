/*
 * Wraps one page of dynamics decoded by Moshi: a holds the items, while b and c hold two counts.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PersonaDynamicRespondList(
    @Json(name = "a")
    val a: MutableList<PersonaDynamicRespond>,
    @Json(name = "b")
    val b: Int,
    @Json(name = "c")
    val c: Int
) {
    // Names the callers read these fields under.
    val items: MutableList<PersonaDynamicRespond> get() = a
    /**
     * totalPage, page and pages all return the same field, b.
     */
    val totalPage: Int get() = b
    val page: Int get() = b
    val pages: Int get() = b
    val total: Int get() = c
}
