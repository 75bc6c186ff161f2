package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Generated equals and hashCode cover both fields, so equal values compare equal.
 */
data class ContactInviteRespond(@Json(name = "a") val a: Int,
                                @Json(name = "b") val b: Int) {
    // Names the callers read these fields under.
    val status: Int get() = a
    val code: Int get() = b
}
