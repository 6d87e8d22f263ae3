package com.zenmetix.android.feature.search.plantlens.uimodels

import android.os.Parcel
import android.os.Parcelable

data class PlantDiagnosisResultModel(
    val diagnosisId: String?,
    val diagnosisTitle: String?,
    val diagnosisProbability: Int?,
    val imageUrl: String?,
    val analysisTags: List<String>?,
    val answerTags: List<String>?,
    val treatmentTitle: String?,
    val treatmentDesc: String?,
    val symptomsDesc: String?,
    val commonSymptoms: List<String>?,
    val instructionTitle: String?,
    val instructionSteps: List<String>?,
    val omniItemIds: List<String>?
) : Parcelable
{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a missing probability, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    // Fields must be written in exactly the order the parcel constructor reads them; adding,
    // removing or reordering a field here without matching it there shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(diagnosisId)
        parcel.writeString(diagnosisTitle)
        // A marker int precedes the probability so null survives the round trip; null writes one
        // int (0), a value writes two (1 then the value).
        if (diagnosisProbability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(diagnosisProbability)
        }
        parcel.writeString(imageUrl)
        // writeStringList keeps a null list as null, so createStringArrayList hands back null
        // rather than an empty list.
        parcel.writeStringList(analysisTags)
        parcel.writeStringList(answerTags)
        parcel.writeString(treatmentTitle)
        parcel.writeString(treatmentDesc)
        parcel.writeString(symptomsDesc)
        parcel.writeStringList(commonSymptoms)
        parcel.writeString(instructionTitle)
        parcel.writeStringList(instructionSteps)
        parcel.writeStringList(omniItemIds)
    }

    // Always 0, since no field carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR because Android finds a Parcelable's creator through that
    // static field.
    companion object CREATOR : Parcelable.Creator<PlantDiagnosisResultModel> {
        override fun createFromParcel(parcel: Parcel): PlantDiagnosisResultModel {
            return PlantDiagnosisResultModel(parcel)
        }

        override fun newArray(size: Int): Array<PlantDiagnosisResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
