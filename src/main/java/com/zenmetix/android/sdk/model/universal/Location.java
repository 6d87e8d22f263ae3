package com.zenmetix.android.sdk.model.universal;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * Where an item stands in a store: aisle and bay.
 */
public class Location extends GsonParcelable {

    private String aisle = "";
    private String bay = "";
    private java.util.List<Ancestry> ancestry = new java.util.ArrayList<>();

    public String getAisle() {
        return aisle;
    }

    public String getBay() {
        return bay;
    }

    /** The departments the location lies in, outermost first. */
    public java.util.List<Ancestry> getAncestry() {
        return ancestry;
    }

    public static final Parcelable.Creator<Location> CREATOR = GsonParcelable.creator(Location.class);
}
