package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator referenced by ProductAdditionalInfo.CREATOR, used by Android to rebuild instances from a
 * Parcel.
 */
final class ProductAdditionalInfoCreator implements Parcelable.Creator<ProductAdditionalInfo> {
    @Override
    public final ProductAdditionalInfo createFromParcel(Parcel parcel) {
        return new ProductAdditionalInfo(parcel);
    }

    @Override
    public final ProductAdditionalInfo[] newArray(int size) {
        return new ProductAdditionalInfo[size];
    }
}
