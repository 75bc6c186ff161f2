/*
 * Holds a user's editable detail sections as decoded by Moshi from JSON with single-letter keys,
 * and lets them cross Android components as a Parcelable. writeToParcel flattens the nine fields
 * in one fixed sequence, and Creator.createFromParcel rebuilds the object by reading that same
 * sequence. Adding, removing or reordering a field therefore means changing the constructor,
 * writeToParcel and createFromParcel together.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class EditUserDetailInfo(
        @Json(name = "a") val editInfoThree: EditInfoThree,
        @Json(name = "b") val editInfoTwo: EditInfoTwo,
        @Json(name = "c") val editInfoThreeTwo: EditInfoTwo,
        @Json(name = "d") val editInfoThreeThree: EditInfoThree,
        @Json(name = "e") val editInfoThreeFour: EditInfoThree,
        @Json(name = "f") val editInfoThreeFive: List<EditInfoOne>,
        @Json(name = "g") val editInfoThreeSix: List<EditInfoOne>,
        @Json(name = "h") val editInfoThreeSeven: EditInfoThree,
        @Json(name = "i") val editInfoThreeEight: EditInfoThree
):Parcelable {
    // Names the callers read these fields under.
    val primaryInfo: EditInfoThree get() = editInfoThree
    val secondaryInfo: EditInfoTwo get() = editInfoTwo
    /**
     * weightInfo exposes the "c" field, which is typed EditInfoTwo like secondaryInfo rather than
     * EditInfoThree.
     */
    val weightInfo: EditInfoTwo get() = editInfoThreeTwo
    val extraInfo: EditInfoThree get() = editInfoThreeThree
    val educationInfo: EditInfoThree get() = editInfoThreeFour
    val itemListOne: List<EditInfoOne> get() = editInfoThreeFive
    val itemListTwo: List<EditInfoOne> get() = editInfoThreeSix
    val bodyTypeInfo: EditInfoThree get() = editInfoThreeSeven
    val lastInfo: EditInfoThree get() = editInfoThreeEight

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Written in declaration order; Creator reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(editInfoThree, flags)
        parcel.writeParcelable(editInfoTwo, flags)
        parcel.writeParcelable(editInfoThreeTwo, flags)
        parcel.writeParcelable(editInfoThreeThree, flags)
        parcel.writeParcelable(editInfoThreeFour, flags)
        // writeTypedList writes the size, then each element, without class names, so the reader
        // must pass EditInfoOne.CREATOR.
        parcel.writeTypedList(editInfoThreeFive)
        parcel.writeTypedList(editInfoThreeSix)
        parcel.writeParcelable(editInfoThreeSeven, flags)
        parcel.writeParcelable(editInfoThreeEight, flags)
    }

    companion object {
        /**
         * Makes CREATOR a static field, where Android looks for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EditUserDetailInfo> = Creator()
    }

    class Creator : Parcelable.Creator<EditUserDetailInfo> {
        override fun createFromParcel(parcel: Parcel): EditUserDetailInfo {
            // readParcelable needs these loaders to resolve the class name that writeParcelable
            // stored.
            val three = EditInfoThree::class.java.classLoader
            val two = EditInfoTwo::class.java.classLoader
            // Each !! throws if a read yields null, which happens when the parcel layout differs.
            return EditUserDetailInfo(
                parcel.readParcelable<EditInfoThree>(three)!!,
                parcel.readParcelable<EditInfoTwo>(two)!!,
                parcel.readParcelable<EditInfoTwo>(two)!!,
                parcel.readParcelable<EditInfoThree>(three)!!,
                parcel.readParcelable<EditInfoThree>(three)!!,
                parcel.createTypedArrayList(EditInfoOne.CREATOR)!!,
                parcel.createTypedArrayList(EditInfoOne.CREATOR)!!,
                parcel.readParcelable<EditInfoThree>(three)!!,
                parcel.readParcelable<EditInfoThree>(three)!!
            )
        }

        /**
         * Returns an array of nulls that the framework fills itself.
         */
        override fun newArray(size: Int): Array<EditUserDetailInfo?> = arrayOfNulls(size)
    }
}
