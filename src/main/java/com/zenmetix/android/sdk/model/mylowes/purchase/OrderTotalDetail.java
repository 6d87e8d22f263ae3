package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * Totals of an online order.
 */
public class OrderTotalDetail extends GsonParcelable {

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

    public static final Parcelable.Creator<OrderTotalDetail> CREATOR = GsonParcelable.creator(OrderTotalDetail.class);
}
