package com.zenmetix.android.sdk.model.commerce.credit;

import android.os.Parcel;
import android.os.Parcelable;

final class CreditCardTypeCreator implements Parcelable.Creator<CreditCardType> {
    @Override
    public final CreditCardType createFromParcel(Parcel in) {
        // Indexes by the stored ordinal; an out-of-range value throws
        // ArrayIndexOutOfBoundsException rather than falling back to UNKNOWN.
        return CreditCardType.values()[in.readInt()];
    }

    @Override
    public final CreditCardType[] newArray(int size) {
        return new CreditCardType[size];
    }
}
