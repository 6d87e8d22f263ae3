package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Badge implements Parcelable {

    @SerializedName("ImageUrl")
    private String imageUrl = "";
    @SerializedName("BadgeType")
    private String badgeType = "";

    public Badge() {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBadgeType() {
        return badgeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two strings must be read back in this same order by the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(imageUrl);
        out.writeString(badgeType);
    }

    public static final Parcelable.Creator<Badge> CREATOR = new BadgeCreator();

    /**
     * Reads the fields in the order writeToParcel wrote them: imageUrl first, then badgeType.
     */
    Badge(Parcel parcel) {
        this.imageUrl = parcel.readString();
        this.badgeType = parcel.readString();
    }

    @Override
    public String toString(){
        return new ToStringBuilder(this)
                .append("imageUrl", imageUrl)
                .append("badgeType", badgeType)
                .toString();
    }
}
