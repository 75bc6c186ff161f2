package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.a.e

data class EditUserBaseInfo(
    @e(a = "a")
    val a: String,
    @e(a = "b")
    val b: Int,
    @e(a = "c")
    val c: Int,
    @e(a = "d")
    val d: String,
    @e(a = "e")
    val e: String,
    @e(a = "f")
    val f: String,
    @e(a = "g")
    val g: String,
    @e(a = "h")
    val h: String,
    @e(a = "i")
    val i: String,
    @e(a = "j")
    val j: String,
    @e(a = "k")
    val k: String,
    @e(a = "l")
    val l: String,
    @e(a = "m")
    val m: Int,
    @e(a = "n")
    val n: String,
    @e(a = "o")
    val o: Int,
    @e(a = "p")
    val p: String,
    @e(a = "q")
    val q: String,
    @e(a = "r")
    val r: String,
    @e(a = "s")
    val s: String,
    @e(a = "t")
    val t: String,
    @e(a = "u")
    val u: String,
    @e(a = "v")
    val v: String
) : Parcelable {
    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, Ints and Strings interleaved; createFromParcel must
     * read them in exactly this sequence, so adding or reordering a field means changing both
     * places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(a)
            writeInt(b)
            writeInt(c)
            writeString(d)
            writeString(e)
            writeString(f)
            writeString(g)
            writeString(h)
            writeString(i)
            writeString(j)
            writeString(k)
            writeString(l)
            writeInt(m)
            writeString(n)
            writeInt(o)
            writeString(p)
            writeString(q)
            writeString(r)
            writeString(s)
            writeString(t)
            writeString(u)
            writeString(v)
        }
    }

    class Creator : Parcelable.Creator<EditUserBaseInfo> {
        /**
         * Reads mirror writeToParcel one for one. A null string read, as from a misaligned order,
         * throws at the !! instead of building a partial object.
         */
        override fun createFromParcel(parcel: Parcel) =
            EditUserBaseInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<EditUserBaseInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditUserBaseInfo> = Creator()
    }
}
