/*
 * A search-term group that can be mapped and timestamped like a product. It is read by Gson and
 * parcelled as JSON through GsonParcelable.
 */
package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A group of products found by one search term (e.g. a quick-list entry).
 */
public class MetaProduct extends GsonParcelable implements com.zenmetix.android.sdk.model.Mappable, com.zenmetix.android.sdk.model.GetTimestamp {

    private String searchTerm = "";
    private String description = "";
    private String timestamp = "";
    /**
     * This has no default, so it is null unless the JSON supplies it.
     */
    private com.zenmetix.android.sdk.model.universal.Location location;

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /** The name shown for the group: its description, else its search term. */
    public String getTitle() {
        // The same text as getFullDescription, so the list title and map label always agree.
        return getFullDescription();
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getFullDescription() {
        // A null or empty description falls back to the search term. For example, description ""
        // with searchTerm "nails" gives "nails".
        return (description == null || description.isEmpty()) ? searchTerm : description;
    }

    @Override
    public com.zenmetix.android.sdk.model.universal.Location getLocation() {
        return location;
    }

    public static final Parcelable.Creator<MetaProduct> CREATOR = GsonParcelable.creator(MetaProduct.class);
}
