package com.zenmetix.android.sdk.model.weeklyad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Contains a weekly ad page and it's content.
 */
public class WeeklyAdPage implements Parcelable {
    /**
     * Flags are kept as the raw strings from the JSON; pageNumber, imageHeight and imageWidth
     * default to 0 when absent.
     */
    @SerializedName("coverpageflag")
    private String coverPageFlag;

    @SerializedName("displayflag")
    private String displayFlag;

    @SerializedName("displaypagenumber")
    private int pageNumber;

    @SerializedName("enddate")
    private String endDate;

    @SerializedName("imageheight")
    private int imageHeight;

    @SerializedName("imagewidth")
    private int imageWidth;

    @SerializedName("imageurl")
    private ImageUrl imageUrl;

    @SerializedName("pageid")
    private String pageId;

    public WeeklyAdPage() {
        this.coverPageFlag = "";
        this.displayFlag = "";
        this.endDate = "";
        this.imageUrl = new ImageUrl();
        this.pageId = "";
    }

    /**
     * @return Whether the page is the weekly ad cover or not.
     */
    public String getCoverPageFlag() {
        return coverPageFlag;
    }

    /**
     * @return Whether or not the page should be displayed.
     */
    public String getDisplayFlag() {
        return displayFlag;
    }

    /**
     * @return The page number.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * @return The end date of the weekly ad.
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return The page image height.
     */
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * @return The page image width.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * @return The respective image URLs for the page.
     */
    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    /**
     * @return The page ID.
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * Container for hi-res image URLs of a weekly ad page.
     */
    public static class ImageUrl {
        public ImageUrl(){
            this.small = "";
            this.medium = "";
            this.large = "";
            this.xlarge = "";
        }
        @SerializedName("128")
        public String small;

        @SerializedName("512")
        public String medium;

        @SerializedName("1024")
        public String large;

        @SerializedName("2048")
        public String xlarge;
    }


    // Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as one JSON string, nested ImageUrl included, so it needs no Parcelable
     * implementation of its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Use GSON to serialize the instance.
        dest.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<WeeklyAdPage> CREATOR = new Parcelable.Creator<WeeklyAdPage>() {
        @Override
        public WeeklyAdPage createFromParcel(Parcel source) {
            return GsonManager.getInstance().fromJson(source.readString(), WeeklyAdPage.class);
        }

        @Override
        public WeeklyAdPage[] newArray(int size) {
            return new WeeklyAdPage[size];
        }
    };
}
