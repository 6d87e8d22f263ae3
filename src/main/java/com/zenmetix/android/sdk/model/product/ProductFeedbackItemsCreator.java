package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator referenced by ProductFeedbackItems.CREATOR, used to rebuild instances from a Parcel.
 */
final class ProductFeedbackItemsCreator implements Parcelable.Creator<ProductFeedbackItems> {
    @Override
    public final ProductFeedbackItems createFromParcel(Parcel parcel) {
        return new ProductFeedbackItems(parcel);
    }

    @Override
    public final ProductFeedbackItems[] newArray(int size) {
        return new ProductFeedbackItems[size];
    }
}
