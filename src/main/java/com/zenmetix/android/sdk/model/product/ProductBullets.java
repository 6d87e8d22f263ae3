package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * The feature bullets of a product.
 * Parcelled as its Gson JSON.
 */
public class ProductBullets implements Parcelable {

    private java.util.List<String> bullets = new java.util.ArrayList<>();

    public java.util.List<String> getBullets() {
        return bullets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<ProductBullets> CREATOR = new Parcelable.Creator<ProductBullets>() {
        @Override
        public ProductBullets createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), ProductBullets.class);
        }

        @Override
        public ProductBullets[] newArray(int size) {
            return new ProductBullets[size];
        }
    };
}
