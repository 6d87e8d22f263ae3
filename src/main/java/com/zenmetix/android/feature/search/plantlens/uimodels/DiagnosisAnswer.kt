package com.zenmetix.android.feature.search.plantlens.uimodels

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisAnswer(
    val answerId: String,
    val answerTitle: String,
    val answerSubtitle: String? = null
) : Parcelable {
    /**
     * Field order here must match createFromParcel exactly. The nullable subtitle is written last
     * because of its position, not for any other reason.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answerId)
        parcel.writeString(answerTitle)
        parcel.writeString(answerSubtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisAnswer> {
        override fun createFromParcel(parcel: Parcel): DiagnosisAnswer {
            return DiagnosisAnswer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiagnosisAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
