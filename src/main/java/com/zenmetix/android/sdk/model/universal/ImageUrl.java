/*
 * Holds an item's image URLs in five sizes, from smallThumbnail up to largeImage. Each getter
 * returns only its own field, with no fallback to another size, so a size the response omits reads
 * as an empty string.
 */
package com.zenmetix.android.sdk.model.universal;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * Image URLs of an item in its sizes.
 */
public class ImageUrl extends GsonParcelable {

    private String smallThumbnail = "";
    private String thumbnail = "";
    private String mediumThumbnail = "";
    private String largeThumbnail = "";
    private String largeImage = "";

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getMediumThumbnail() {
        return mediumThumbnail;
    }

    public String getLargeThumbnail() {
        return largeThumbnail;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public static final Parcelable.Creator<ImageUrl> CREATOR = GsonParcelable.creator(ImageUrl.class);
}
