/*
 * Holds one level of a store location, as found in Location's ancestry list; name and title
 * default to empty, and the CREATOR from GsonParcelable.creator makes it Parcelable.
 */
package com.zenmetix.android.sdk.model.universal;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * One level of where a location lies ("Aisle" 12, "Bay" 4): its level name and its title.
 */
public class Ancestry extends GsonParcelable {

    private String name = "";
    private String title = "";

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public static final Parcelable.Creator<Ancestry> CREATOR = GsonParcelable.creator(Ancestry.class);
}
