/*
 * Holds two Int fields and one String decoded by Moshi from same-named JSON keys.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ImMsgPerson(
    @Json(name = "systemMsg") val systemMsg: Int,
    @Json(name = "reason") val reason: String,
    @Json(name = "groupId") val groupId: Int
)
