/*
 * Holds a login payload that Moshi maps to JSON and that Android can also move through a Parcel.
 * writeToParcel writes all twelve properties in declaration order and createFromParcel reads them
 * back in that same order, so both must change together.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LoginRequest(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b: Int,
    @Json(name = "c")
    val c: String?,
    @Json(name = "d")
    val d: String?,
    @Json(name = "e")
    val e: String?,
    @Json(name = "f")
    val f: String?,
    @Json(name = "g")
    val g: String?,
    @Json(name = "h")
    val h: String?,
    @Json(name = "i")
    val i: String?,
    @Json(name = "j")
    val j: String?,
    @Json(name = "k")
    val k: String?,
    @Json(name = "yd_token")
    val yd_token: String?,
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<LoginRequest> {
        override fun createFromParcel(parcel: Parcel): LoginRequest {
            // Reads are positional: one Long, one Int, then ten Strings; any order mismatch shifts
            // every later value.
            return LoginRequest(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start null.
         */
        override fun newArray(size: Int): Array<LoginRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero reports no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(a)
        parcel.writeInt(b)
        // writeString accepts null and readString returns it, so null strings round-trip
        // unchanged.
        parcel.writeString(c)
        parcel.writeString(d)
        parcel.writeString(e)
        parcel.writeString(f)
        parcel.writeString(g)
        parcel.writeString(h)
        parcel.writeString(i)
        parcel.writeString(j)
        parcel.writeString(k)
        parcel.writeString(yd_token)
    }
}
