package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Parcelable model holding one text field, circleE, which is compared against CIRCLE_E.
 */
public class ProductAdditionalInfo implements Parcelable {
	public static final Parcelable.Creator<ProductAdditionalInfo> CREATOR = new ProductAdditionalInfoCreator();
	private String circleE;
	/**
	 * Exact text that ProductInfo.displayCircleEIcon matches with equals. The match is
	 * case-sensitive, so the value must be identical.
	 */
	public static final String CIRCLE_E = "Encircled \"E\" Required on Product or Pkg";

	public ProductAdditionalInfo() {
		this.circleE = "";
	}

	public String getCircleE() {
		return circleE;
	}

	public void setCircleE(String circleE) {
		this.circleE = circleE;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.circleE);
	}

	ProductAdditionalInfo(Parcel parcel) {

		this.circleE = parcel.readString();
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("circleE", this.circleE).toString();
	}
}
