package com.zenmetix.android.sdk.model.giftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.model.universal.ImageUrl;
import com.zenmetix.android.sdk.util.GsonManager;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Parcels itself as one JSON string through GsonManager, so the JSON field names below are also
 * the parcel format. Renaming a serialized name changes what a written parcel can be read back as.
 */
public final class GiftCard implements Parcelable {

    @SerializedName("p_product_item_number")
    private String productItemNumber = "";

    @SerializedName("p_product_description")
    private String productDescription = "";

    @SerializedName("p_product_model_id")
    private String productModelId = "";

    @SerializedName("p_product_brand_name")
    private String productBrandName = "";

    @SerializedName("category_id")
    private String categoryId = "";

    @SerializedName("product_id")
    private String recordId = "";    

    /**
     * With no SerializedName, Gson matches this field by its Java name "imageURLs", so renaming
     * the field changes the JSON key.
     */
    private ImageUrl imageURLs = new ImageUrl();

    public String getProductItemNumber() {
        return this.productItemNumber;
    }

    public void setProductItemNumber(String productItemNumber) {
        this.productItemNumber = productItemNumber;
    }

    public String getProductDescription() {
        return this.productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductModelId() {
        return this.productModelId;
    }

    public void setProductModelId(String productModelId) {
        this.productModelId = productModelId;
    }

    public String getProductBrandName() {
        return this.productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public ImageUrl getImageURLs() {
        return this.imageURLs;
    }

    public void setImageURLs(ImageUrl imageURLs) {
        this.imageURLs = imageURLs;
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("productItemNumber", this.productItemNumber)
                .append("productDescription", this.productDescription)
                .append("productModelId", this.productModelId)
                .append("productBrandName", this.productBrandName)
                .append("categoryId", this.categoryId)
                .append("recordId", this.recordId)
                .append("imageURLs", this.imageURLs)
                .toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. Every field, including imageURLs, travels only as far as
        // Gson can serialize it.
        parcel.writeString(GsonManager.getInstance().toJson(this));
    }


    public static final Parcelable.Creator<GiftCard> CREATOR = new Parcelable.Creator<GiftCard>() {

        public final GiftCard createFromParcel(Parcel parcel) {
            // A field absent from the JSON keeps its initializer default when Gson can construct
            // the class through its no-argument constructor. A null JSON field stays null.
            return GsonManager.getInstance().fromJson(parcel.readString(), GiftCard.class);
        }

        public final GiftCard[] newArray(int size) {
            return new GiftCard[size];
        }
    };
}
