package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android's parcel system uses this creator, reached through ItemAvailabilityPillInfo.CREATOR, to
 * rebuild instances and typed arrays.
 */
final class ItemAvailabilityPillInfoCreator implements
        Parcelable.Creator<ItemAvailabilityPillInfo> {

    @Override
    public final ItemAvailabilityPillInfo createFromParcel(final Parcel in) {
        return new ItemAvailabilityPillInfo(in);
    }

    @Override
    public final ItemAvailabilityPillInfo[] newArray(final int size) {
        return new ItemAvailabilityPillInfo[size];
    }

}
