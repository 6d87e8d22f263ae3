package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Holds availability details for one delivery method. Only deliveryMethodType has a serialized
 * name; the other fields rely on Gson matching the field names as written.
 */
public class ItemAvailabilityPillInfo implements Parcelable {

    @SerializedName("DlvMtdTyp")
    private String deliveryMethodType = "";
    private String leadTimeDate = "";
    private String availabilityCopy = "";
    private String availabilityCopyId = "";
    /**
     * The flag fields are Boolean rather than boolean, so a setter or unparcelling can leave them
     * null, and auto-unboxing a null throws.
     */
    private Boolean isAvailable = false;
    private String deliveryFee = "";
    private Boolean doShowQuantity = false;
    private Boolean doShowLeadTime = false;
    private String deliveryMethodName = "";
    private int quantity = 0;
    private String quantityAvailableCopy = "";

    public ItemAvailabilityPillInfo() {

    }

    /**
     * Method is used to get the value of the field leadTimeDate.
     * @return String
     */
    public String getLeadTimeDate() {
        return leadTimeDate;
    }

    /**
     * Method is used to set the value of the field leadTimeDate.
     * @param leadTimeDate String
     */
    public void setLeadTimeDate(String leadTimeDate) {
        this.leadTimeDate = leadTimeDate;
    }

    /**
     * Method is used to get the value of the field deliveryMethodType.
     * @return String
     */
    public String getDeliveryMethodType() {
        return deliveryMethodType;
    }

    /**
     * Method is used to set the value of the field deliveryMethodType.
     * @param deliveryMethodType String
     */
    public void setDeliveryMethodType(String deliveryMethodType) {
        this.deliveryMethodType = deliveryMethodType;
    }

    /**
     * Method is used to get the value of the field availabilityCopy.
     * @return String
     */
    public String getAvailabilityCopy() {
        return availabilityCopy;
    }

    /**
     * Method is used to set the value of the field availabilityCopy.
     * @param availabilityCopy String
     */
    public void setAvailabilityCopy(String availabilityCopy) {
        this.availabilityCopy = availabilityCopy;
    }

    /**
     * Method is used to get the value of the field availabilityCopyId.
     * @return String
     */
    public String getAvailabilityCopyId() {
        return availabilityCopyId;
    }

    /**
     * Method is used to set the value of the field availabilityCopyId.
     * @param availabilityCopyId String
     */
    public void setAvailabilityCopyId(String availabilityCopyId) {
        this.availabilityCopyId = availabilityCopyId;
    }

    /**
     * Method is used to get the value of the field isAvailable.
     * @return Boolean
     */
    public Boolean getAvailable() {
        return isAvailable;
    }

    /**
     * Method is used to set the value of the field isAvailable.
     * @param isAvailable Boolean
     */
    public void setAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * Method is used to get the value of the field deliveryFee.
     * @return String
     */
    public String getDeliveryFee() {
        return deliveryFee;
    }

    /**
     * Method is used to set the value of the field deliveryFee.
     * @param deliveryFee String
     */
    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    /**
     * Method is used to get the value of the field doShowQuantity.
     * @return Boolean
     */
    public Boolean getDoShowQuantity() {
        return doShowQuantity;
    }

    /**
     * Method is used to set the value of the field doShowQuantity.
     * @param doShowQuantity Boolean
     */
    public void setDoShowQuantity(Boolean doShowQuantity) {
        this.doShowQuantity = doShowQuantity;
    }

    /**
     * Method is used to get the value of the field doShowLeadTime.
     * @return Boolean
     */
    public Boolean getDoShowLeadTime() {
        return doShowLeadTime;
    }

    /**
     * Method is used to set the value of the field doShowLeadTime.
     * @param doShowLeadTime Boolean
     */
    public void setDoShowLeadTime(Boolean doShowLeadTime) {
        this.doShowLeadTime = doShowLeadTime;
    }

    /**
     * Method is used to get the value of the field deliveryMethodName.
     * @return String
     */
    public String getDeliveryMethodName() {
        return deliveryMethodName;
    }

    /**
     * Method is used to set the value of the field deliveryMethodName.
     * @param deliveryMethodName String
     */
    public void setDeliveryMethodName(String deliveryMethodName) {
        this.deliveryMethodName = deliveryMethodName;
    }

    /**
     * Method is used to get the value of the field quantity.
     * @return int
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * Method is used to set the value of the field quantity.
     * @param quantity integer
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Method is used to get the value of the field quantityAvailableCopy.
     * @return String
     */
    public String getQuantityAvailableCopy() {
        return quantityAvailableCopy;
    }

    /**
     * Method is used to set the value of the field quantityAvailableCopy.
     * @param quantityAvailableCopy String
     */
    public void setQuantityAvailableCopy(String quantityAvailableCopy) {
        this.quantityAvailableCopy = quantityAvailableCopy;
    }

    // Parcel methods

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here differs from the field declaration order, starting with leadTimeDate, and the
     * parcel constructor must mirror it exactly.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(leadTimeDate);
        out.writeString(deliveryMethodType);
        out.writeString(availabilityCopy);
        out.writeString(availabilityCopyId);
        // writeValue is used because writeInt cannot take a Boolean that may be null; writeValue
        // stores a type tag with the value and keeps null.
        out.writeValue(isAvailable);
        out.writeString(deliveryFee);
        out.writeValue(doShowQuantity);
        out.writeValue(doShowLeadTime);
        out.writeString(deliveryMethodName);
        // The quantity is a primitive int, so writeInt needs no null handling.
        out.writeInt(quantity);
        out.writeString(quantityAvailableCopy);
    }

    public static final Parcelable.Creator<ItemAvailabilityPillInfo> CREATOR = new ItemAvailabilityPillInfoCreator();

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value into the wrong field.
     */
    ItemAvailabilityPillInfo(Parcel parcel) {

        this.leadTimeDate = parcel.readString();
        this.deliveryMethodType = parcel.readString();
        this.availabilityCopy = parcel.readString();
        this.availabilityCopyId = parcel.readString();
        // readValue returns an Object, so it is cast back to Boolean; a null written by writeValue
        // comes back as null.
        this.isAvailable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.deliveryFee = parcel.readString();
        this.doShowQuantity = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.doShowLeadTime = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.deliveryMethodName = parcel.readString();
        this.quantity = parcel.readInt();
        this.quantityAvailableCopy = parcel.readString();
    }

    @Override
    public String toString() {

        return new ToStringBuilder(this)
                .append("leadTimeDate", leadTimeDate)
                .append("deliveryMethodType", deliveryMethodType)
                .append("availabilityCopy", availabilityCopy)
                .append("availabilityCopyId", availabilityCopyId)
                .append("isAvailable", isAvailable)
                .append("deliveryFee", deliveryFee)
                .append("doShowQuantity", doShowQuantity)
                .append("doShowLeadTime", doShowLeadTime)
                .append("deliveryMethodName", deliveryMethodName)
                .append("quantity", quantity)
                .append("quantityAvailableCopy", quantityAvailableCopy).toString();
    }
}
