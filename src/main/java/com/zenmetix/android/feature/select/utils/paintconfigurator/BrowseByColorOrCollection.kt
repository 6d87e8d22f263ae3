package com.zenmetix.android.feature.select.utils.paintconfigurator

import android.os.Parcel
import android.os.Parcelable

data class BrowseByColorOrCollection(
    val colorPrimary: PaintConfiguratorColor,
    val secondaryColors: List<PaintConfiguratorColor>? = null
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Colors travel as enum names, so renaming a constant breaks reading any parcel written
    // before.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(colorPrimary.name)
        val secondaryColors = this.secondaryColors
        // A leading 0 marks a missing list, 1 is followed by the size and the names
        if (secondaryColors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(secondaryColors.size)
            secondaryColors.forEach { color -> out.writeString(color.name) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseByColorOrCollection> = BrowseByColorOrCollection.Creator()
    }

    class Creator : Parcelable.Creator<BrowseByColorOrCollection> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; a null or unknown name
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): BrowseByColorOrCollection {
            return BrowseByColorOrCollection(
                parcel.readString()!!.let { PaintConfiguratorColor.valueOf(it) },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val list = mutableListOf<PaintConfiguratorColor>()
                    // The count written by writeToParcel sets how many names follow; an empty list
                    // round-trips as empty, not null.
                    repeat(parcel.readInt()) {
                        list.add(PaintConfiguratorColor.valueOf(parcel.readString()!!))
                    }
                    list
                }

            )
        }

        override fun newArray(size: Int): Array<BrowseByColorOrCollection?> {
            return  arrayOfNulls(size)
        }

    }
}
