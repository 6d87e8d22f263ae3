package com.zenmetix.android.sdk.model.commerce.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Credit card information.
 *
 */
public final class CreditCard implements Parcelable {

    /**
     * Only ccId is volatile, so only writes to it are guaranteed visible across threads without
     * other synchronization.
     */
    private volatile String ccId;
    private String newCCId;
    private String ccLastFourNum;
    private String ccNickname;
    private String ccToken;
    private String ccType;
    private String ccTypeName;
    private String ccHolderName;
    private String ccExpMonth;
    private String ccExpYear;
    private Boolean ccIsExpired;
    private String ccMaskChar;
    private Boolean ccIsPrimary;
    private String storeId;
    private Boolean ccIsValidated;

    /**
     * Every string defaults to empty and every flag to FALSE, so a default card has no null
     * fields.
     */
    public CreditCard() {
        ccId = "";
        newCCId = "";
        ccLastFourNum = "";
        ccNickname = "";
        ccToken = "";
        ccType = "";
        ccTypeName = "";
        ccHolderName = "";
        ccExpMonth = "";
        ccExpYear = "";
        ccIsExpired = Boolean.FALSE;
        ccMaskChar = "";
        ccIsPrimary = Boolean.FALSE;
        storeId = "";
        ccIsValidated = Boolean.FALSE;
    }

    /**
     * Field order here must match writeToParcel exactly; adding or moving a field needs the same
     * change in both places.
     */
    CreditCard(Parcel in) {
        ccId = in.readString();
        newCCId = in.readString();
        ccLastFourNum = in.readString();
        ccNickname = in.readString();
        ccToken = in.readString();
        ccType = in.readString();
        ccTypeName = in.readString();
        ccHolderName = in.readString();
        ccExpMonth = in.readString();
        ccExpYear = in.readString();
        // Boolean flags use readValue so a null written by writeValue round-trips as null.
        ccIsExpired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ccMaskChar = in.readString();
        ccIsPrimary = (Boolean) in.readValue(Boolean.class.getClassLoader());
        storeId = in.readString();
        ccIsValidated = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public final String getCcId() {
        return ccId;
    }

    public final void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public final String getNewCCId() {
        return newCCId;
    }

    public final void setNewCCId(String newCCId) {
        this.newCCId = newCCId;
    }

    public final String getCcLastFourNum() {
        return ccLastFourNum;
    }

    public final void setCcLastFourNum(String ccLastFourNum) {
        this.ccLastFourNum = ccLastFourNum;
    }

    public final String getCcNickname() {
        return ccNickname;
    }

    public final void setCcNickname(String ccNickname) {
        this.ccNickname = ccNickname;
    }

    public final String getCcToken() {
        return ccToken;
    }

    public final void setCcToken(String ccToken) {
        this.ccToken = ccToken;
    }

    public final String getCcType() {
        return ccType;
    }

    public final void setCcType(String ccType) {
        this.ccType = ccType;
    }

    public final String getCcTypeName() {
        return ccTypeName;
    }

    public final void setCcTypeName(String ccTypeName) {
        this.ccTypeName = ccTypeName;
    }

    public final String getCcHolderName() {
        return ccHolderName;
    }

    public final void setCcHolderName(String ccHolderName) {
        this.ccHolderName = ccHolderName;
    }

    public final String getCcExpMonth() {
        return ccExpMonth;
    }

    public final void setCcExpMonth(String ccExpMonth) {
        this.ccExpMonth = ccExpMonth;
    }

    public final String getCcExpYear() {
        return ccExpYear;
    }

    public final void setCcExpYear(String ccExpYear) {
        this.ccExpYear = ccExpYear;
    }

    public final Boolean getCcIsExpired() {
        return ccIsExpired;
    }

    public final void setCcIsExpired(Boolean ccIsExpired) {
        this.ccIsExpired = ccIsExpired;
    }

    public final String getCcMaskChar() {
        return ccMaskChar;
    }

    public final void setCcMaskChar(String ccMaskChar) {
        this.ccMaskChar = ccMaskChar;
    }

    public final Boolean getCcIsPrimary() {
        return ccIsPrimary;
    }

    public final void setCcIsPrimary(Boolean ccIsPrimary) {
        this.ccIsPrimary = ccIsPrimary;
    }

    public final String getStoreId() {
        return storeId;
    }

    public final void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public final Boolean getCcIsValidated() {
        return ccIsValidated;
    }

    public final void setCcIsValidated(Boolean ccIsValidated) {
        this.ccIsValidated = ccIsValidated;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Strings use writeString and flags writeValue. The order is fixed and the parcel constructor
     * reads it back in the same sequence.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ccId);
        dest.writeString(newCCId);
        dest.writeString(ccLastFourNum);
        dest.writeString(ccNickname);
        dest.writeString(ccToken);
        dest.writeString(ccType);
        dest.writeString(ccTypeName);
        dest.writeString(ccHolderName);
        dest.writeString(ccExpMonth);
        dest.writeString(ccExpYear);
        dest.writeValue(ccIsExpired);
        dest.writeString(ccMaskChar);
        dest.writeValue(ccIsPrimary);
        dest.writeString(storeId);
        dest.writeValue(ccIsValidated);
    }


    public static final Creator<CreditCard> CREATOR = new CreditCardCreator();
}
