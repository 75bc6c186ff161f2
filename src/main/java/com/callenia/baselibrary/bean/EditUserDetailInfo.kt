package com.callenia.baselibrary.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditUserDetailInfo(
        @Json(name = "a") val editInfoThree: EditInfoThree,
        @Json(name = "b") val editInfoTwo: EditInfoTwo,
        @Json(name = "c") val editInfoThreeTwo: EditInfoTwo,
        @Json(name = "d") val editInfoThreeThree: EditInfoThree,
        @Json(name = "e") val editInfoThreeFour: EditInfoThree,
        @Json(name = "f") val editInfoThreeFive: List<EditInfoOne>,
        @Json(name = "g") val editInfoThreeSix: List<EditInfoOne>,
        @Json(name = "h") val editInfoThreeSeven: EditInfoThree,
        @Json(name = "1") val editInfoThreeEight: EditInfoThree
):Parcelable
