package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.util.GsonManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A space with its counts, parcelled as a single JSON string through the shared Gson instance.
 */
public class Space implements Parcelable {

    @SerializedName("id") private String spaceId = "";
    private String name = "";
    private String type = "";
    private String totalWallSqFt = "";
    private String totalFloorSqFt = "";
    private String profileId = "";
    private String status = "";
    private int itemCount = 0;
    private int documentCount = 0;
    private int imageCount = 0;

    public String getSpaceId() {
        return spaceId;
    }
    public String getName() {
        return name;
    }
    public String getType() {
        return type;
    }

    /**
     * Blank or literal "null" gives "0"; otherwise the part after the first period is dropped,
     * e.g. "123.75" becomes "123" and ".5" becomes "".
     */
    private static String replaceNullWithZeroAndTruncate(String value) {
        if(StringUtils.isBlank(value) || value.equals("null")) {
            value = "0";
        } else {
            int periodPosition = value.indexOf('.');
            if(periodPosition >= 0) {
                value = value.substring(0, periodPosition);
            }
        }

        return value;
    }

    public String getTotalWallSqFt() {
        return replaceNullWithZeroAndTruncate(totalWallSqFt);
    }
    public String getTotalFloorSqFt() {
        return replaceNullWithZeroAndTruncate(totalFloorSqFt);
    }
    public String getProfileId() {
        return profileId;
    }

    public String getStatus() {
        return status;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * A plain int sum, so it can overflow if the counts are huge.
     */
    public int getTotalFileCount() {
        return documentCount + imageCount;
    }

    public int getTotalObjects() {
        return itemCount + documentCount + imageCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole object as one JSON string; CREATOR must parse it back with the same Gson.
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
                .append("spaceId", spaceId)
                .append("name", name)
                .append("type", type)
                .append("totalWallSqFt", totalWallSqFt)
                .append("totalFloorSqFt", totalFloorSqFt)
                .append("profileId", profileId)
                .append("status", status)
                .append("itemCount", itemCount)
                .append("documentCount", documentCount)
                .append("imageCount", imageCount)
                .toString();
    }

    public static final Creator<Space> CREATOR = new Creator<Space>() {
        @Override
        public Space createFromParcel(Parcel source) {
            Gson gson = GsonManager.getInstance();
            // An empty or null string makes Gson return null here rather than a Space.
            Space space = gson.fromJson(source.readString(), Space.class);
            return space;
        }

        @Override
        public Space[] newArray(int size) {
            return new Space[size];
        }
    };

}
