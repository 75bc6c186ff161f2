/*
 * Holds the fields for a user's real-name verification, which Moshi serializes to JSON under
 * single-letter keys and Android passes between components as a Parcelable. writeToParcel and the
 * nested Creator must handle the fields in the same order: one long, then four strings.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * 实名认证请求参数
 */
data class RealNameVerifyRequest(
    @Json(name = "a")
    val userId: Long, //用户id

    @Json(name = "b")
    val realName: String, //用户真实姓名

    @Json(name = "c")
    val idCard: String, //身份证号

    @Json(name = "d")
    val mobile: String, //手机号码

    @Json(name = "e")
    val token: String, //Token

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(realName)
        parcel.writeString(idCard)
        parcel.writeString(mobile)
        parcel.writeString(token)
    }

    class Creator : Parcelable.Creator<RealNameVerifyRequest> {
        override fun createFromParcel(parcel: Parcel): RealNameVerifyRequest {
            // Reads the fields back in the order writeToParcel wrote them, so reordering either
            // side shifts every field after the change.
            return RealNameVerifyRequest(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RealNameVerifyRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField()
        val CREATOR: Parcelable.Creator<RealNameVerifyRequest> = Creator()
    }

}
