package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import android.os.Parcel
import android.os.Parcelable
import com.zenmetix.android.feature.select.utils.paintconfigurator.BrowseByColorOrCollection
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorBrowseType

/**
 * Parcel order is browse type name, then the nested item, then the selection flag. Reading and
 * writing must keep this order.
 */
data class ColorOrCollectionItemUIModel(
    val browseViewType: PaintConfiguratorBrowseType,
    val browseByColorOrCollection: BrowseByColorOrCollection,
    val isItemSelected: Boolean = false
) : Parcelable {
    /**
     * The companion doubles as the Parcelable creator, so the framework finds it under the name
     * CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ColorOrCollectionItemUIModel> {
        /**
         * This is the same as copy(isItemSelected = selection).
         */
        fun withSelection(model: ColorOrCollectionItemUIModel, selection: Boolean) =
            ColorOrCollectionItemUIModel(
                browseViewType = model.browseViewType,
                browseByColorOrCollection = model.browseByColorOrCollection,
                isItemSelected = selection
            )

        /**
         * valueOf throws if the stored name no longer matches an enum constant, and the double
         * bang throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel) = ColorOrCollectionItemUIModel(
            browseViewType = PaintConfiguratorBrowseType.valueOf(parcel.readString()!!),
            browseByColorOrCollection = BrowseByColorOrCollection.CREATOR.createFromParcel(parcel),
            isItemSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ColorOrCollectionItemUIModel?>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(browseViewType.name)
        browseByColorOrCollection.writeToParcel(out, flags)
        // Stored as an int because a boolean is read back as nonzero.
        out.writeInt(if (isItemSelected) 1 else 0)
    }
}
