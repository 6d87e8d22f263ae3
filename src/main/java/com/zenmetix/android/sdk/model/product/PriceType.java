package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * One price of a product (kind and amount).
 * Parcelled as its Gson JSON.
 */
public class PriceType implements Parcelable {

    private Integer type = 0;
    private String price = "";

    public Integer getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<PriceType> CREATOR = new Parcelable.Creator<PriceType>() {
        @Override
        public PriceType createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), PriceType.class);
        }

        @Override
        public PriceType[] newArray(int size) {
            return new PriceType[size];
        }
    };
}
