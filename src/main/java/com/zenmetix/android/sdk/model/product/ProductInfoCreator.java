package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator referenced by ProductInfo.CREATOR for rebuilding instances from a Parcel.
 */
final class ProductInfoCreator implements Parcelable.Creator<ProductInfo> {
	@Override
	public final ProductInfo createFromParcel(Parcel parcel) {
		return new ProductInfo(parcel);
	}

	@Override
	public final ProductInfo[] newArray(int size) {
		return new ProductInfo[size];
	}
}
