package com.zenmetix.android.sdk.model.commerce.cart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator used by the framework to rebuild a CartListResult from its parcel.
 */
final class CartListResultCreator implements Parcelable.Creator<CartListResult> {
    @Override
    public final CartListResult createFromParcel(Parcel in) {
        return new CartListResult(in);
    }

    @Override
    public final CartListResult[] newArray(int size) {
        return new CartListResult[size];
    }
}
