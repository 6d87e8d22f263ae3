package com.zenmetix.android.sdk.model.commerce.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UserAddress through its parcel constructor; keeps the field order set by writeToParcel.
 */
final class UserAddressCreator implements Parcelable.Creator<UserAddress> {
    @Override
    public final UserAddress createFromParcel(Parcel in) {
        return new UserAddress(in);
    }

    @Override
    public final UserAddress[] newArray(int size) {
        return new UserAddress[size];
    }
}
