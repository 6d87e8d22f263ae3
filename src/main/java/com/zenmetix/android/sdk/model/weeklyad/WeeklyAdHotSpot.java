package com.zenmetix.android.sdk.model.weeklyad;

import com.google.gson.annotations.SerializedName;

/**
 * Container for an weekly ad page hot spot area.
 */
public class WeeklyAdHotSpot {
    /**
     * Model for a clickable area on a weekly ad page, matched to page items by listing ID.
     */
    @SerializedName("areashape")
    private String shape;

    @SerializedName("coordinatetag")
    private String coordinates;

    @SerializedName("listingid")
    private String listingId;

    public WeeklyAdHotSpot() {
        this.shape = "";
        this.coordinates = "";
        this.listingId = "";
    }

    /**
     * @return The hot spot area shape.
     */
    public String getShape() {
        return shape;
    }

    /**
     * @return The coordinates used to position the hot spot.
     */
    public String getCoordinates() {
        return coordinates;
    }

    /**
     * @return The SKU associated with the Weekly ad item for the hot spot.
     */
    public String getListingId() {
        return listingId;
    }
}
