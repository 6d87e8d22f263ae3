package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A product of the catalogue with its information, images and in-store location.
 */
public class Product extends GsonParcelable implements com.zenmetix.android.sdk.model.Mappable, com.zenmetix.android.sdk.model.GetTimestamp {

    private String recordId = "";
    private String timestamp = "";
    private ProductInfo productInformation = new ProductInfo();
    private com.zenmetix.android.sdk.model.universal.ImageUrl imageURLs = new com.zenmetix.android.sdk.model.universal.ImageUrl();
    private com.zenmetix.android.sdk.model.universal.Location location;
    private Pricing pricing = new Pricing();
    /** The current store has none of it on hand. */
    private boolean outOfStock;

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

    public Pricing getPricing() {
        return pricing;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public static final Parcelable.Creator<Product> CREATOR = GsonParcelable.creator(Product.class);
}
