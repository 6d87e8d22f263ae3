/*
 * Holds a weekly ad department's id, name and item count, defaulting to empty strings and 0, and
 * is Parcelable through the CREATOR from GsonParcelable.creator.
 */
package com.zenmetix.android.sdk.model.weeklyad;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A department of a weekly ad with the number of its items.
 */
public class WeeklyAdCategory extends GsonParcelable {

    /**
     * The JSON key is the all-lowercase "categoryid", which the field name alone would not match.
     */
    @com.google.gson.annotations.SerializedName("categoryid")
    private String categoryId = "";
    private String name = "";
    private int count;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public static final Parcelable.Creator<WeeklyAdCategory> CREATOR = GsonParcelable.creator(WeeklyAdCategory.class);
}
