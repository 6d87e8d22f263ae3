package com.zenmetix.android.sdk.model.commerce.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CreditCard through its package-private parcel constructor.
 */
final class CreditCardCreator implements Parcelable.Creator<CreditCard> {
    @Override
    public final CreditCard createFromParcel(Parcel in) {
        return new CreditCard(in);
    }

    @Override
    public final CreditCard[] newArray(int size) {
        return new CreditCard[size];
    }
}
