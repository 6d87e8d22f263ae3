package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Totals of an online order.
 * Parcelled as its Gson JSON.
 */
public class OrderTotalDetail implements Parcelable {

    private String subTotal = "";
    private String tax = "";
    private String shipping = "";
    private String total = "";

    public String getSubTotal() {
        return subTotal;
    }

    public String getTax() {
        return tax;
    }

    public String getShipping() {
        return shipping;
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

    public static final Parcelable.Creator<OrderTotalDetail> CREATOR = new Parcelable.Creator<OrderTotalDetail>() {
        @Override
        public OrderTotalDetail createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), OrderTotalDetail.class);
        }

        @Override
        public OrderTotalDetail[] newArray(int size) {
            return new OrderTotalDetail[size];
        }
    };
}
