/*
 * Moshi model wrapping the list of notices read from JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SystemMsgList(@Json(name = "a") val notices:List<SystemNotice>)
