package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * One item of an order.
 */
public class OrderItem extends GsonParcelable {

    private String itemNumber = "";
    private String description = "";
    private String quantity = "";
    private String price = "";

    public String getItemNumber() {
        return itemNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public static final Parcelable.Creator<OrderItem> CREATOR = GsonParcelable.creator(OrderItem.class);
}
