package com.zenmetix.android.sdk.model.weeklyad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Container for a weekly ad flyer and its product content.
 */
public class WeeklyAd implements Parcelable {
    /**
     * Value of the "typeid" field that marks a Guide ad.
     */
    public static final String GUIDE_TYPE = "12";

    @SerializedName("code")
    String promotionCode;

    @SerializedName("promotionid")
    String promotionId;

    @SerializedName("image")
    String imageUrl;

    @SerializedName("salestartdate")
    String saleStartDate;

    @SerializedName("saleenddate")
    String saleEndDate;

    @SerializedName("poststartdate")
    String postStartDate;

    @SerializedName("postenddate")
    String postEndDate;

    @SerializedName("typeid")
    String type;

    /**
     * Empty-string defaults keep getters and isGuide from returning null when Gson finds no
     * matching key.
     */
    public WeeklyAd() {
        this.promotionCode = "";
        this.promotionId = "";
        this.imageUrl = "";
        this.saleStartDate = "";
        this.saleEndDate = "";
        this.postStartDate = "";
        this.postEndDate = "";
        this.type = "";
    }

    /**
     * @return A promotion code.
     */
    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     * @return A promotion ID.
     */
    public String getPromotionId() {
        return promotionId;
    }

    /**
     * @return The full URL of the weekly ad cover page thumbnail.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return The weekly ad sale start date.
     */
    public String getSaleStartDate() {
        return saleStartDate;
    }

    /**
     * @return The weekly ad sale end date.
     */
    public String getSaleEndDate() {
        return saleEndDate;
    }

    /**
     * @return The weekly ad post start date.
     */
    public String getPostStartDate() {
        return postStartDate;
    }

    /**
     * @return The weekly ad post end date.
     */
    public String getPostEndDate() {
        return postEndDate;
    }

    /**
     * @return Whether or not this weekly ad is a Guide ad.
     */
    public boolean isGuide() {
        // Type may be null if the JSON carried an explicit null for "typeid", since
        // Gson then overwrites the default.
        return GUIDE_TYPE.equals(this.type);
    }

    // Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole object is parcelled as one JSON string, so only fields Gson serializes survive the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Use GSON to serialize the instance.
        dest.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<WeeklyAd> CREATOR = new Parcelable.Creator<WeeklyAd>() {
        @Override
        public WeeklyAd createFromParcel(Parcel source) {
            // Rebuilds the instance from that single JSON string; must stay paired with
            // writeToParcel.
            return GsonManager.getInstance().fromJson(source.readString(), WeeklyAd.class);
        }

        @Override
        public WeeklyAd[] newArray(int size) {
            return new WeeklyAd[size];
        }
    };
}
