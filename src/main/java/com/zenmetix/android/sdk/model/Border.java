/*
 * Holds one wall of a space: its id, the id of its space, its width and height as text, and a
 * count. Gson fills it, and it travels between screens as its JSON through GsonParcelable. Only
 * the count can change after loading. Absent keys keep the empty-string and zero defaults.
 */
package com.zenmetix.android.sdk.model;

import android.os.Parcelable;

/**
 * A wall (border) of a home-profile space with its dimensions.
 */
public class Border extends GsonParcelable implements SpaceDimension {

    private String id = "";
    private String spaceId = "";
    private String width = "";
    private String height = "";
    private int quantity;

    public String getId() {
        return id;
    }

    public String getSpaceId() {
        return spaceId;
    }

    @Override
    public String getWidth() {
        return width;
    }

    @Override
    public String getHeight() {
        return height;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public static final Parcelable.Creator<Border> CREATOR = GsonParcelable.creator(Border.class);
}
