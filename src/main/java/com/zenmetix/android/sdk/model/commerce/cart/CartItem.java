package com.zenmetix.android.sdk.model.commerce.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * One line of a shopping cart.
 * Parcelled as its Gson JSON.
 */
public class CartItem implements Parcelable {

    private String productId = "";
    private String description = "";
    private int quantity;
    private String price = "";

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public int getQuantity() {
        return quantity;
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

    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), CartItem.class);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
}
