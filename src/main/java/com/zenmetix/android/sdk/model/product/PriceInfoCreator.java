package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android's parcel system uses this creator through PriceInfo.CREATOR to rebuild PriceInfo
 * objects.
 */
final class PriceInfoCreator implements Parcelable.Creator<PriceInfo> {

    @Override
    public final PriceInfo createFromParcel(final Parcel in) {
        return new PriceInfo(in);
    }

    @Override
    public final PriceInfo[] newArray(final int size) {
        return new PriceInfo[size];
    }

}
