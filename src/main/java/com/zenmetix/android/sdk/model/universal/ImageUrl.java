package com.zenmetix.android.sdk.model.universal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Image URLs of an item in its sizes.
 * Parcelled as its Gson JSON.
 */
public class ImageUrl implements Parcelable {

    private String smallThumbnail = "";
    private String thumbnail = "";
    private String largeImage = "";

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLargeImage() {
        return largeImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<ImageUrl> CREATOR = new Parcelable.Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), ImageUrl.class);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };
}
