package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A payment of an order.
 * Parcelled as its Gson JSON.
 */
public class Payment implements Parcelable {

    private String paymentType = "";
    private String amount = "";
    private String lastFourDigits = "";

    public String getPaymentType() {
        return paymentType;
    }

    public String getAmount() {
        return amount;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Payment.class);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
