package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A shipment (release) of an online order with its items.
 * Parcelled as its Gson JSON.
 */
public class OrderRelease implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<OrderRelease> CREATOR = new Parcelable.Creator<OrderRelease>() {
        @Override
        public OrderRelease createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), OrderRelease.class);
        }

        @Override
        public OrderRelease[] newArray(int size) {
            return new OrderRelease[size];
        }
    };
}
