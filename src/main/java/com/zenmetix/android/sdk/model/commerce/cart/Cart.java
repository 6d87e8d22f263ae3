package com.zenmetix.android.sdk.model.commerce.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Totals of a shopping cart.
 * Parcelled as its Gson JSON.
 */
public class Cart implements Parcelable {

    private String orderId = "";
    private String subTotal = "";
    private String total = "";

    public String getOrderId() {
        return orderId;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Cart.class);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
}
