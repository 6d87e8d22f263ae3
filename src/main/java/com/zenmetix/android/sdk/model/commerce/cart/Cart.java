/*
 * Holds a cart's order id and its subtotal and total as Gson reads them. The amounts are text, as
 * the service sends them. It is parcelled as JSON through GsonParcelable.
 */
package com.zenmetix.android.sdk.model.commerce.cart;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * Totals of a shopping cart.
 */
public class Cart extends GsonParcelable {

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

    public static final Parcelable.Creator<Cart> CREATOR = GsonParcelable.creator(Cart.class);
}
