/*
 * Holds one category step's id and name, both empty by default; ProductListResult lists these
 * steps as its category path, and the CREATOR from GsonParcelable.creator parcels them.
 */
package com.zenmetix.android.sdk.model.taxonomy;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * One step of a category path.
 */
public class Breadcrumb extends GsonParcelable {

    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static final Parcelable.Creator<Breadcrumb> CREATOR = GsonParcelable.creator(Breadcrumb.class);
}
