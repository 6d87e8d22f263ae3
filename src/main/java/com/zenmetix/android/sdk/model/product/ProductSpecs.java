package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * The specifications of a product, name to value.
 * Parcelled as its Gson JSON.
 */
public class ProductSpecs implements Parcelable {

    private java.util.Map<String, String> productSpecsMap = new java.util.LinkedHashMap<>();

    public java.util.Map<String, String> getProductSpecsMap() {
        return productSpecsMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<ProductSpecs> CREATOR = new Parcelable.Creator<ProductSpecs>() {
        @Override
        public ProductSpecs createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), ProductSpecs.class);
        }

        @Override
        public ProductSpecs[] newArray(int size) {
            return new ProductSpecs[size];
        }
    };
}
