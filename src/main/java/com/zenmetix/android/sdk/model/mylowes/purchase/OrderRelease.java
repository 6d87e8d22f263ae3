package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A shipment (release) of an online order with its items.
 */
public class OrderRelease extends GsonParcelable {

    private String releaseId = "";
    private String status = "";
    private java.util.List<OrderItem> items = new java.util.ArrayList<>();

    public String getReleaseId() {
        return releaseId;
    }

    public String getStatus() {
        return status;
    }

    public java.util.List<OrderItem> getItems() {
        return items;
    }

    public static final Parcelable.Creator<OrderRelease> CREATOR = GsonParcelable.creator(OrderRelease.class);
}
