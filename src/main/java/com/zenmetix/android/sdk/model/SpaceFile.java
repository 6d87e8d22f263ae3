package com.zenmetix.android.sdk.model;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A stored file in a space; largeUrl serves as the image URL and assetId as the item id.
 */
public class SpaceFile extends SpaceObject {

    private String name = "";
    private String largeUrl = "";
    private String assetId = "";
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public String getImageUrl() {
        return largeUrl;
    }
    
    @Override
    public String getItemId() {
        return assetId;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("name", name)
                .append("largeUrl", largeUrl)
                .append("assetId", assetId)
                .toString();
    }

}
