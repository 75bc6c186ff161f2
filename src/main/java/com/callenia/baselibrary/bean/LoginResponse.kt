/*
 * Holds a login result that Moshi fills from JSON, with fifteen fields under the keys "a" to "o"
 * and the rest under their own names. The same values travel between Android components as a
 * Parcelable: writeToParcel writes the twenty-one constructor fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Getters a to o return the matching
 * constructor fields.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * sourceDomain is declared in the body, so Kotlin leaves it out of equals, hashCode, toString and
 * copy.
 */
data class LoginResponse(

    @Json(name = "a")
    val uid: Long,
    @Json(name = "b")
    val nickname: String?,
    @Json(name = "c")
    val avatar: String?,
    @Json(name = "d")
    val mobile: String?,
    @Json(name = "e")
    val email: String?,
    @Json(name = "f")
    val type: Int,
    @Json(name = "g")
    val version: Int,
    @Json(name = "h")
    val count: Int,
    @Json(name = "i")
    val level: Int,
    @Json(name = "j")
    val token: String?,
    @Json(name = "k")
    val status: Int,
    @Json(name = "l")
    val role: Int,
    @Json(name = "m")
    val grade: Int,
    @Json(name = "n")
    val region: String?,
    @Json(name = "o")
    val signature: String?,
    @Json(name = "bucket")
    val bucket: String?,
    @Json(name = "endpoint")
    val endpoint: String?,
    @Json(name = "authTag")
    val authTag: Int,
    @Json(name = "authUrl")
    val authUrl: String?,
    @Json(name = "rgTime")
    val rgTime: Long,
    @Json(name = "checkCheatSwitch")
    val checkCheatSwitch: Boolean

) : Parcelable {
    /** OSS source domain of uploaded files; not written to a Parcel. */
    @Json(name = "sourceDomain")
    var sourceDomain: String? = null

    // Names the callers read these fields under.
    val a: Long get() = uid
    val b: String? get() = nickname
    val c: String? get() = avatar
    val d: String? get() = mobile
    val e: String? get() = email
    val f: Int get() = type
    val g: Int get() = version
    val h: Int get() = count
    val i: Int get() = level
    val j: String? get() = token
    val k: Int get() = status
    val l: Int get() = role
    val m: Int get() = grade
    val n: String? get() = region
    val o: String? get() = signature


    class Creator : Parcelable.Creator<LoginResponse> {

        /**
         * The read sequence must match writeToParcel type for type. Reading one slot out of order
         * shifts every later value. Null strings come back as null.
         */
        override fun createFromParcel(source: Parcel): LoginResponse =
            LoginResponse(
                source.readLong(),      //uid
                source.readString(),    //nickname
                source.readString(),    //avatar
                source.readString(),    //mobile
                source.readString(),    //email
                source.readInt(),       //type
                source.readInt(),       //version
                source.readInt(),       //count
                source.readInt(),       //level
                source.readString(),    //token
                source.readInt(),       //status
                source.readInt(),       //role
                source.readInt(),       //grade
                source.readString(),    //region
                source.readString(),    //signature
                source.readString(),    //bucket
                source.readString(),    //endpoint
                source.readInt(),       //authTag
                source.readString(),    //authUrl
                source.readLong(),      //rgTime
                source.readInt() != 0   //checkCheatSwitch
            )

        override fun newArray(size: Int): Array<LoginResponse?> = arrayOfNulls(size)

    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LoginResponse> = Creator()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * A new constructor field must be added at the same position here and in createFromParcel.
     * sourceDomain is not written, so an unparceled copy has it null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeInt(type)
        parcel.writeInt(version)
        parcel.writeInt(count)
        parcel.writeInt(level)
        parcel.writeString(token)
        parcel.writeInt(status)
        parcel.writeInt(role)
        parcel.writeInt(grade)
        parcel.writeString(region)
        parcel.writeString(signature)
        parcel.writeString(bucket)
        parcel.writeString(endpoint)
        parcel.writeInt(authTag)
        parcel.writeString(authUrl)
        parcel.writeLong(rgTime)
        // true is stored as 1 and false as 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (checkCheatSwitch) 1 else 0)
    }

}
