package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A payment of an order.
 */
public class Payment extends GsonParcelable {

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

    public static final Parcelable.Creator<Payment> CREATOR = GsonParcelable.creator(Payment.class);
}
