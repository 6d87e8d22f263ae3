package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator referenced by Pricing.CREATOR. Android finds it through that static field when
 * unparcelling.
 */
final class PricingCreator implements Parcelable.Creator<Pricing> {
    @Override
    public final Pricing createFromParcel(Parcel parcel) {
        return new Pricing(parcel);
    }

    @Override
    public final Pricing[] newArray(int size) {
        return new Pricing[size];
    }
}
