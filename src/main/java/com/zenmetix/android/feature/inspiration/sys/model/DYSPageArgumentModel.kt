package com.zenmetix.android.feature.inspiration.sys.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This model is used for communication between UIs
 * **/
data class DYSPageArgumentModel(
    val screenName: String,
    val imageUploadId: String? = null,
    val referenceId: String? = null,
    val styleTitle: String? = null,
    val styleDescription: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in constructor order, and the private Parcel constructor reads them
        // back in that same order, so both must change together.
        out.writeString(screenName)
        out.writeString(imageUploadId)
        out.writeString(referenceId)
        out.writeString(styleTitle)
        out.writeString(styleDescription)
    }

    companion object CREATOR : Parcelable.Creator<DYSPageArgumentModel> {
        override fun createFromParcel(parcel: Parcel): DYSPageArgumentModel {
            return DYSPageArgumentModel(parcel)
        }

        override fun newArray(size: Int): Array<DYSPageArgumentModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies every field but imageUploadId, which is replaced even when the new value is null.
         */
        fun DYSPageArgumentModel.withImageUploadId(imageUploadId: String?) =
            DYSPageArgumentModel(
                screenName = screenName,
                imageUploadId = imageUploadId,
                referenceId = referenceId,
                styleTitle = styleTitle,
                styleDescription = styleDescription
            )
    }

    /**
     * screenName is non-null, so a parcel whose first string is null throws here instead of
     * building a model.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()) {
    }
}
