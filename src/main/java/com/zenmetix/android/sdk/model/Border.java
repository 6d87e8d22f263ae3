package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A wall (border) of a home-profile space with its dimensions.
 * Parcelled as its Gson JSON.
 */
public class Border implements SpaceDimension, Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<Border> CREATOR = new Parcelable.Creator<Border>() {
        @Override
        public Border createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Border.class);
        }

        @Override
        public Border[] newArray(int size) {
            return new Border[size];
        }
    };
}
