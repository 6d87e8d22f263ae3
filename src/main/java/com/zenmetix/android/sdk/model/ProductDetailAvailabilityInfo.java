package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Availability of one delivery method for a product, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
public class ProductDetailAvailabilityInfo implements Parcelable {
 
    public static final String DELIVERY_METHOD_NAME_IN_STORE_PUCKUP = "In Store Pick Up";
    public static final String DELIVERY_METHOD_NAME_PARCEL_DELIVERY = "Parcel Delivery";
    public static final String DELIVERY_METHOD_NAME_TRUCK_DELIVERY = "Truck Delivery";

    /**
     * The type codes are strings, compared against the JSON value of DlvMtdTyp.
     */
    public static final String DELIVERY_METHOD_TYPE_IN_STORE_PICKUP = "2";
    public static final String DELIVERY_METHOD_TYPE_PARCEL_DELIVERY = "1";
    public static final String DELIVERY_METHOD_TYPE_TRUCK_DELIVERY = "3";

    private static final String TAG = ProductDetailAvailabilityInfo.class.getSimpleName();

    @SerializedName("isAvailable")
    private Boolean available = Boolean.FALSE;
    @SerializedName("availabilityId")
    private String availabilityId = "";
    @SerializedName("availabilityCopy")
    private String availabilityText = "";
    @SerializedName("deliveryFee")
    private String deliveryFee = "";
    @SerializedName("deliveryMethodName")
    private String deliveryMethodName = "";
    /**
     * Defaults to "0", which matches none of the DELIVERY_METHOD_TYPE codes, so an unset type
     * selects no method.
     */
    @SerializedName("DlvMtdTyp")
    private String deliveryMethodType = "0";
    @SerializedName("leadTimeDate")
    private String itemLeadDate = "";
    @SerializedName("doShowLeadTime")
    private Boolean showLeadTime = Boolean.FALSE;
    @SerializedName("doShowQuantity")
    private Boolean showQuantity = Boolean.FALSE;
    @SerializedName("quantity")
    private String quantity = "0";
    /**
     * quantityAvailableCopy is written to the parcel after quantity and read back in the same order.
     */
    @SerializedName("quantityAvailableCopy")
    private String quantityAvailableCopy = "";

    public String getQuantityAvailableCopy() {
        return quantityAvailableCopy;
    }

    public void setQuantityAvailableCopy(String quantityAvailableCopy) {
        this.quantityAvailableCopy = quantityAvailableCopy;
    }

    /**
     * Boxed Boolean: Gson or a parcel can leave it null, so unboxing it directly can throw.
     */
    public Boolean isAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getAvailabilityId() {
        return availabilityId;
    }

    public void setAvailabilityId(String availabilityId) {
        this.availabilityId = availabilityId;
    }

    public String getAvailabilityText() {
        return availabilityText;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getDeliveryMethodName() {
        return deliveryMethodName;
    }

    public void setDeliveryMethodName(String deliveryMethodName) {
        this.deliveryMethodName = deliveryMethodName;
    }

    public String getDeliveryMethodType() {
        return deliveryMethodType;
    }

    public void setDeliveryMethodType(String deliveryMethodType) {
        this.deliveryMethodType = deliveryMethodType;
    }

    public String getItemLeadDate() {
        return itemLeadDate;
    }

    public void setItemLeadDate(String itemLeadDate) {
        this.itemLeadDate = itemLeadDate;
    }

    public Boolean isShowLeadTime() {
        return showLeadTime;
    }

    public void setShowLeadTime(Boolean showLeadTime) {
        this.showLeadTime = showLeadTime;
    }

    public Boolean getShowQuantity() {
        return showQuantity;
    }

    public void setShowQuantity(Boolean showQuantity) {
        this.showQuantity = showQuantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("available", available)
                .append("availabilityId", availabilityId)
                .append("availabilityText", availabilityText)
                .append("deliveryFee", deliveryFee)
                .append("deliveryMethodName", deliveryMethodName)
                .append("deliveryMethodType", deliveryMethodType)
                .append("itemLeadDate", itemLeadDate)
                .append("showLeadTime", showLeadTime)
                .append("showQuantity", showQuantity)
                .append("quantity", quantity)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the order read in the Parcel constructor exactly; a change
     * to one needs the same change in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Boolean fields so that null survives the round trip, which
        // writeInt could not carry.
        dest.writeValue(available);
        dest.writeString(availabilityId);
        dest.writeString(availabilityText);
        dest.writeString(deliveryFee);
        dest.writeString(deliveryMethodName);
        dest.writeString(deliveryMethodType);
        dest.writeString(itemLeadDate);
        dest.writeValue(showLeadTime);
        dest.writeValue(showQuantity);
        dest.writeString(quantity);
        dest.writeString(quantityAvailableCopy);
    }

    public static Creator<ProductDetailAvailabilityInfo> CREATOR = new Creator<ProductDetailAvailabilityInfo>() {

        @Override
        public ProductDetailAvailabilityInfo createFromParcel(Parcel source) {
            return new ProductDetailAvailabilityInfo(source);
        }

        @Override
        public ProductDetailAvailabilityInfo[] newArray(int size) {
            return new ProductDetailAvailabilityInfo[size];
        }
    };

    public ProductDetailAvailabilityInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    ProductDetailAvailabilityInfo(Parcel in) {
        available = (Boolean) in.readValue(Boolean.class.getClassLoader());
        availabilityId = in.readString();
        availabilityText = in.readString();
        deliveryFee = in.readString();
        deliveryMethodName = in.readString();
        deliveryMethodType = in.readString();
        itemLeadDate = in.readString();
        showLeadTime = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showQuantity = (Boolean) in.readValue(Boolean.class.getClassLoader());
        quantity = in.readString();
        quantityAvailableCopy = in.readString();
    }

}
