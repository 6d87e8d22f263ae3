package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A product of the catalogue with its information, images and in-store location.
 * Parcelled as its Gson JSON.
 */
public class Product implements com.zenmetix.android.sdk.model.Mappable, com.zenmetix.android.sdk.model.GetTimestamp, Parcelable {

    private String recordId = "";
    private String timestamp = "";
    private ProductInfo productInformation = new ProductInfo();
    private com.zenmetix.android.sdk.model.universal.ImageUrl imageURLs = new com.zenmetix.android.sdk.model.universal.ImageUrl();
    private com.zenmetix.android.sdk.model.universal.Location location;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public ProductInfo getProductInformation() {
        return productInformation;
    }

    public com.zenmetix.android.sdk.model.universal.ImageUrl getImageURLs() {
        return imageURLs;
    }

    public void setImageURLs(com.zenmetix.android.sdk.model.universal.ImageUrl imageURLs) {
        this.imageURLs = imageURLs;
    }

    /** Brand and description, as the lists show a product. */
    @Override
    public String getFullDescription() {
        String brand = productInformation.getProductBrandName();
        String description = productInformation.getProductDescription();
        return (brand == null || brand.isEmpty()) ? description : brand + " " + description;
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

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Product.class);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
