package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android's parcel system uses this creator through Badge.CREATOR to rebuild a Badge.
 */
final class BadgeCreator implements Parcelable.Creator<Badge> {

    @Override
    public final Badge createFromParcel(final Parcel in) {
        return new Badge(in);
    }

    @Override
    public final Badge[] newArray(final int size) {
        return new Badge[size];
    }

}
