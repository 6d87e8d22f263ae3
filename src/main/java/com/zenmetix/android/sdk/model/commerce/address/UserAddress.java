package com.zenmetix.android.sdk.model.commerce.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extension of {@link com.zenmetix.android.sdk.model.commerce.address.Address} with
 * user-specific info about a saved address.
 *
 */
public class UserAddress extends Address {

    private static final String TAG = UserAddress.class.getSimpleName();

    private String addressId;

    private String addressNickname;

    private Boolean isPrimary;

    private Boolean isOwnAddress;

    /**
     * Defaults to empty strings and FALSE so getters never return null for a freshly built
     * instance.
     */
    public UserAddress() {
        super();
        this.addressId = "";
        this.addressNickname = "";
        this.isPrimary = Boolean.FALSE;
        this.isOwnAddress = Boolean.FALSE;
    }

    /**
     * Must read in exactly the order writeToParcel writes: base address fields first, then id,
     * nickname, primary, own-address.
     */
    protected UserAddress(Parcel in) {
        super(in);
        addressId = in.readString();
        addressNickname = in.readString();
        // readValue is used because the Boolean may be null; a null written by writeValue comes
        // back as null.
        isPrimary = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isOwnAddress = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Boolean value) {
        isPrimary = value;
    }

    public Boolean getIsOwnAddress() {
        return isOwnAddress;
    }

    public String getAddressNickname() {
        return addressNickname;
    }

    public void setAddressNickname(String addressNickname) {
        this.addressNickname = addressNickname;
    }

    public void setIsOwnAddress(Boolean value) {
        isOwnAddress = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so the parcel constructor can hand the same stream to the base
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(addressId);
        dest.writeString(addressNickname);
        dest.writeValue(isPrimary);
        dest.writeValue(isOwnAddress);
    }

    public static Parcelable.Creator<UserAddress> CREATOR = new UserAddressCreator();
}
