/*
 * Models a catalogue product as Gson reads it, parcelled as its JSON through GsonParcelable. Most
 * details sit in the nested ProductInfo, which getFullDescription, getMinimumQty and
 * getMultipleQty read. Availability per delivery method is found by matching a method's code
 * against each pill's delivery-method type. Nested objects and lists start non-empty or empty, not
 * null, except location and AR data. CatServProduct fills an instance through the setters instead
 * of JSON.
 */
package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A product of the catalogue with its information, images and in-store location.
 */
public class Product extends GsonParcelable implements com.zenmetix.android.sdk.model.Mappable, com.zenmetix.android.sdk.model.GetTimestamp {

    private String recordId = "";
    private String timestamp = "";
    /**
     * This starts as an empty ProductInfo, so the getters that read it don't fail on a product
     * built without JSON.
     */
    private ProductInfo productInformation = new ProductInfo();
    private com.zenmetix.android.sdk.model.universal.ImageUrl imageURLs = new com.zenmetix.android.sdk.model.universal.ImageUrl();
    /**
     * This has no default, so it stays null unless the JSON supplies it.
     */
    private com.zenmetix.android.sdk.model.universal.Location location;
    private java.util.List<com.zenmetix.android.sdk.model.universal.Location> locations = new java.util.ArrayList<>();
    private Pricing pricing = new Pricing();
    private java.util.List<PriceInfo> priceInformation = new java.util.ArrayList<>();
    private java.util.List<ItemAvailabilityPillInfo> itemAvailabilityPillInformation = new java.util.ArrayList<>();
    /** The current store has none of it on hand. */
    private boolean outOfStock;
    /** 0 when the product can't be bought in the app. */
    private int buyable = 1;
    /** The 3D model shown in the AR view (null when the product has none). */
    private ProductARInformation productArInformation;

    /** The ways a product reaches the customer, with the type code (DlvMtdTyp) of their availability pills. */
    public enum DeliveryMethod {
        /**
         * Each code is the text that getItemAvailability compares with a pill's delivery-method
         * type.
         */
        PARCEL_SHIPPING("1"), STORE_PICKUP("2"), TRUCK_DELIVERY("3");

        public final String code;

        DeliveryMethod(String code) {
            this.code = code;
        }
    }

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
        // An empty or null brand shows the description alone. Otherwise they are joined with a
        // space, for example "Acme" and "Drill" give "Acme Drill".
        return (brand == null || brand.isEmpty()) ? description : brand + " " + description;
    }

    @Override
    public com.zenmetix.android.sdk.model.universal.Location getLocation() {
        return location;
    }

    /** The product's places in the current store; the first is where the page points. */
    public java.util.List<com.zenmetix.android.sdk.model.universal.Location> getLocations() {
        return locations;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public java.util.List<PriceInfo> getPriceInformation() {
        return priceInformation;
    }

    public java.util.List<ItemAvailabilityPillInfo> getItemAvailabilityPillInformation() {
        return itemAvailabilityPillInformation;
    }

    /** The availability pill of one delivery method, or null when the product has none for it. */
    public ItemAvailabilityPillInfo getItemAvailability(DeliveryMethod method) {
        // This is a linear scan in list order, so if two pills share a type the first one wins.
        for (ItemAvailabilityPillInfo pill : itemAvailabilityPillInformation) {
            // The code is the receiver of equals, so a pill with a null type never matches and
            // causes no failure.
            if (method.code.equals(pill.getDeliveryMethodType())) {
                return pill;
            }
        }
        return null;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public int getBuyable() {
        return buyable;
    }

    public Integer getMinimumQty() {
        // This takes the value from the nested ProductInfo and returns whatever it holds.
        return productInformation.getMinimumQty();
    }

    public Integer getMultipleQty() {
        return productInformation.getMultipleQty();
    }

    public ProductARInformation getProductArInformation() {
        return productArInformation;
    }

    public void setProductArInformation(ProductARInformation productArInformation) {
        this.productArInformation = productArInformation;
    }

    /**
     * Subclasses such as CatServProduct have no CREATOR of their own, so a parcel read through
     * this one comes back as a plain Product.
     */
    public static final Parcelable.Creator<Product> CREATOR = GsonParcelable.creator(Product.class);
}
