/*
 * Maps JSON keys a to e onto named verification properties and implements Parcelable by hand, so
 * an instance can travel in an Android Parcel. writeToParcel and Creator.createFromParcel must
 * agree on field order and types.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class VerifyInfo(
    @Json(name = "a") val number: String,
    @Json(name = "b") val realNameState: Int,
    @Json(name = "c") val videoState: Int,
    @Json(name = "d") val realNameMsg: String,
    @Json(name = "e") val videoMsg: String,
) : Parcelable {

    /**
     * The order here is String, Int, Int, String, String, and createFromParcel must read the same
     * order, or each later value would be read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeInt(realNameState)
        parcel.writeInt(videoState)
        parcel.writeString(realNameMsg)
        parcel.writeString(videoMsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Reads the fields back in the order written by writeToParcel
    class Creator : Parcelable.Creator<VerifyInfo> {
        override fun createFromParcel(`in`: Parcel): VerifyInfo {
            // Each readString()!! throws if the parcel holds a null string. The values written by
            // writeToParcel come from non-null properties.
            return VerifyInfo(
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VerifyInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyInfo> = Creator()
    }
}
