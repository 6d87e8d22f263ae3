package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A group of products found by one search term (e.g. a quick-list entry).
 * Parcelled as its Gson JSON.
 */
public class MetaProduct implements com.zenmetix.android.sdk.model.Mappable, com.zenmetix.android.sdk.model.GetTimestamp, Parcelable {

    private String searchTerm = "";
    private String description = "";
    private String timestamp = "";
    private com.zenmetix.android.sdk.model.universal.Location location;

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String getFullDescription() {
        return (description == null || description.isEmpty()) ? searchTerm : description;
    }

    @Override
    public com.zenmetix.android.sdk.model.universal.Location getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<MetaProduct> CREATOR = new Parcelable.Creator<MetaProduct>() {
        @Override
        public MetaProduct createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), MetaProduct.class);
        }

        @Override
        public MetaProduct[] newArray(int size) {
            return new MetaProduct[size];
        }
    };
}
