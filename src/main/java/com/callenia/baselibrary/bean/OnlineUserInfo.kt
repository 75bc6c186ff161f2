/*
 * Models a single user in more detail than OnlineUser, with the same keys and types from a to k,
 * further keys l to x, province and accost, and named read-only aliases over the letter fields.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Each parameter is non-null with no default, so Moshi rejects the whole object if any key is
 * missing or null.
 */
data class OnlineUserInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: String,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: String,
    @Json(name = "j") val j: Int,
    @Json(name = "k") val k: Boolean,
    @Json(name = "l") val l: String,
    @Json(name = "m") val m: Int,
    @Json(name = "n") var n: String,
    @Json(name = "o") var o: String,
    @Json(name = "p") var p: String,
    @Json(name = "q") val q: String,
    @Json(name = "r") val r: String,
    @Json(name = "s") val s: List<String>,
    @Json(name = "t") val t: List<DynamicInfo>,
    @Json(name = "u") val u: Int,
    @Json(name = "v") val v: String,
    @Json(name = "w") val w: Boolean,
    @Json(name = "x") val x: Boolean,
    @Json(name = "province") val province: String,
    @Json(name = "accost") var accost: Boolean
) {
    // Names the callers read these fields under.
    val userId: Long get() = a
    /**
     * Each alias is a getter with no backing field, so Moshi neither reads nor writes it, and
     * every call rereads the letter field it wraps.
     */
    val nickname: String get() = b
    val avatar: String get() = c
    val rank: Int get() = e
    val hometown: String get() = f
    val signature: String get() = g
    val verify: Int get() = h
    val job: String get() = i
    val voiceDuration: Int get() = u
    val online: Boolean get() = k
    val isOnline: Boolean get() = k
    /**
     * Because n and o are var, voiceUrl and background follow any later assignment to them.
     */
    val voiceUrl: String get() = n
    val background: String get() = o
    val school: String get() = q
    /**
     * photoUrl returns i just as job does, so the two always match; followCount and voiceDuration
     * likewise both return u.
     */
    val photoUrl: String get() = i
    val tags: List<String> get() = s
    val dynamics: List<DynamicInfo> get() = t
    val followCount: Int get() = u
    val bio: String get() = v
    val quality: Boolean get() = w
    val isVerified: Boolean get() = w
    val svip: Boolean get() = x
    val isVip: Boolean get() = x
}
