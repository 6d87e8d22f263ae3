package com.zenmetix.android.sdk.model.universal;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * Image URLs of an item in its sizes.
 */
public class ImageUrl extends GsonParcelable {

    private String smallThumbnail = "";
<<<<<<< HEAD
    private String thumbnail = "";
    private String mediumThumbnail = "";
    private String largeThumbnail = "";
    private String largeImage = "";
=======
    private String mediumThumbnail = "";
>>>>>>> ctl-shop
    private String largeThumbnail = "";

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public String getMediumThumbnail() {
        return mediumThumbnail;
    }

<<<<<<< HEAD
    public String getLargeThumbnail() {
        return largeThumbnail;
=======
    public String getMediumThumbnail() {
        return mediumThumbnail;
>>>>>>> ctl-misc
    }

    public String getLargeThumbnail() {
        return largeThumbnail;
<<<<<<< HEAD
=======
    }

    public String getLargeImage() {
        return largeImage;
>>>>>>> ctl-misc
    }

    public static final Parcelable.Creator<ImageUrl> CREATOR = GsonParcelable.creator(ImageUrl.class);
}
