/*
 * Moshi JSON model: Longs under keys a and b, an Int under c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ContactInviteRequest(@Json(name = "a") val a: Long,
                                @Json(name = "b") val b: Long,
                                @Json(name = "c") val c: Int)
