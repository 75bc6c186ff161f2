package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.a.e_2

data class LoginResponse(

    @e_2(a = "a")
    val uid: Long,
    @e_2(a = "b")
    val nickname: String?,
    @e_2(a = "c")
    val avatar: String?,
    @e_2(a = "d")
    val mobile: String?,
    @e_2(a = "e")
    val email: String?,
    @e_2(a = "f")
    val type: Int,
    @e_2(a = "g")
    val version: Int,
    @e_2(a = "h")
    val count: Int,
    @e_2(a = "i")
    val level: Int,
    @e_2(a = "j")
    val token: String?,
    @e_2(a = "k")
    val status: Int,
    @e_2(a = "l")
    val role: Int,
    @e_2(a = "m")
    val grade: Int,
    @e_2(a = "n")
    val region: String?,
    @e_2(a = "o")
    val signature: String?,
    @e_2(a = "bucket")
    val bucket: String?,
    @e_2(a = "endpoint")
    val endpoint: String?,
    @e_2(a = "authTag")
    val authTag: Int,
    @e_2(a = "authUrl")
    val authUrl: String?,
    @e_2(a = "rgTime")
    val rgTime: Long,
    @e_2(a = "checkCheatSwitch")
    val checkCheatSwitch: Boolean

) : Parcelable {

    class Creator : Parcelable.Creator<LoginResponse> {

        /**
         * Constructor arguments are read by position, in the order writeToParcel wrote them. A
         * string written as null reads back as null.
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
     * Only primitives and strings are written, so no file descriptors need flagging.
     */
    override fun describeContents() = 0

    /**
     * Write order and types must mirror createFromParcel exactly. The parcel stores no field
     * names, so adding, removing or reordering a field here without the same change there shifts
     * every later read.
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
        // The flag is stored as an Int, 1 or 0, and read back with "!= 0".
        parcel.writeInt(if (checkCheatSwitch) 1 else 0)
    }

}
