package com.zenmetix.android.sdk.model.universal;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * Where an item stands in a store: aisle and bay.
 */
public class Location extends GsonParcelable {

    private String aisle = "";
    private String bay = "";

    public String getAisle() {
        return aisle;
    }

    public String getBay() {
        return bay;
    }

    public static final Parcelable.Creator<Location> CREATOR = GsonParcelable.creator(Location.class);
}
