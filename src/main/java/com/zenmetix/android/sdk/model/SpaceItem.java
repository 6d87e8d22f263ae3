package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zenmetix.android.sdk.util.GsonManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A product saved to a space, parcelled as JSON through the shared Gson instance.
 */
public class SpaceItem extends SpaceObject implements Parcelable {

    private String catEntryId = "";
    private String fullProductName = "";
    private String generatedName = "";
    private String name = "";
    private String imageUrl = "";

    @Override
    public String getItemId() {
        return catEntryId;
    }

    /**
     * Takes the first non-blank of fullProductName, then generatedName, then name; name is
     * returned even if blank.
     */
    @Override
    public String getName() {
        return ! StringUtils.isBlank(fullProductName) ? fullProductName :
               ! StringUtils.isBlank(generatedName) ? generatedName :
               name;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes this class and its inherited SpaceObject fields together into one JSON string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = GsonManager.getInstance();
        String json = gson.toJson(this);
        dest.writeString(json);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("catEntryId", catEntryId)
                .append("fullProductName", fullProductName)
                .append("generatedName", generatedName)
                .append("imageUrl", imageUrl)
                .toString();
    }

    public static final Creator<SpaceItem> CREATOR = new Creator<SpaceItem>() {
        @Override
        public SpaceItem createFromParcel(Parcel source) {
            Gson gson = GsonManager.getInstance();
            SpaceItem item = gson.fromJson(source.readString(), SpaceItem.class);
            return item;
        }

        @Override
        public SpaceItem[] newArray(int size) {
            return new SpaceItem[size];
        }
    };

}
