/*
 * Moshi model for one task, read from JSON keys a through k; the class body adds read-only aliases
 * that return the constructor properties' values.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TaskInfo(
@Json(name = "a")val id : Int,
@Json(name = "b")val name : String,
@Json(name = "c")val description : String,
@Json(name = "d")val icon : String,
@Json(name = "e")val progress : Int,
@Json(name = "f")val total : Int,
@Json(name = "g")val reward : Int,
@Json(name = "h")val status : String,
@Json(name = "i")val state : Int,
@Json(name = "j")val count : Int,
@Json(name = "k")val link : String
) {
    // Names the callers read these fields under.
    val a: Int get() = id
    /**
     * Like a, the aliases g, j and k reuse their fields' JSON key letters as names.
     */
    val g: Int get() = reward
    val j: Int get() = count
    val k: String get() = link
    /**
     * These getters have no backing field, so data-class equals and copy ignore them.
     */
    val desc: String get() = description
    val iconUrl: String get() = icon
}
