/*
 * Holds a user id, two ints, an optional int list and a flag, mapped to JSON by Moshi and passed
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them: a, b, c, the list block, then e.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class RequestOnlineUserBean(
    @Json(name = "a") val a:Long,
    @Json(name = "b") val b:Int,
    @Json(name = "c") val c:Int,
    @Json(name = "d") var d:List<Int>? ,
    @Json(name = "e") val e:Boolean ,

):Parcelable {
    // Names the callers read these fields under.
    val userId: Long get() = a

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        // a leading flag tells whether the list was written at all
        if (parcel.readInt() == 0) null else {
            // The element count was written just before the elements, so it sizes the list up
            // front.
            val size = parcel.readInt()
            ArrayList<Int>(size).apply {
                repeat(size) {
                    add(parcel.readInt())
                }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(a)
        parcel.writeInt(b)
        parcel.writeInt(c)
        // Copied to a local because d is a var, which lets the null check smart-cast.
        val list = d
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                parcel.writeInt(it)
            }
        } else {
            parcel.writeInt(0)
        }
        // Booleans travel as 1 or 0, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (e) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestOnlineUserBean> {
        override fun createFromParcel(parcel: Parcel): RequestOnlineUserBean {
            return RequestOnlineUserBean(parcel)
        }

        override fun newArray(size: Int): Array<RequestOnlineUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
