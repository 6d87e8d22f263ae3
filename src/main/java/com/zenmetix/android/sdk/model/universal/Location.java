package com.zenmetix.android.sdk.model.universal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Where an item stands in a store: aisle and bay.
 * Parcelled as its Gson JSON.
 */
public class Location implements Parcelable {

    private String aisle = "";
    private String bay = "";

    public String getAisle() {
        return aisle;
    }

    public String getBay() {
        return bay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Location.class);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
