/*
 * Models a postal address with a name and phone, parcelled field by field rather than as JSON. The
 * public constructor sets every field except name to empty. The Parcel constructor and
 * writeToParcel must read and write the ten fields in the same order, or every field after a
 * mismatch is shifted. getName and getFormattedPhoneNumber derive display text and leave the
 * stored fields unchanged.
 */
package com.zenmetix.android.sdk.model.commerce.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A postal address with the name and phone that go with it.
 */
public class Address implements Parcelable {

    private String firstName;
    private String lastName;
    private String companyName;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String zipCode;
    private String phoneNumber;
    /**
     * This has no default in the constructor, so it is null until set from a parcel or by Gson.
     */
    private String name;

    public Address() {
        firstName = "";
        lastName = "";
        companyName = "";
        addressLine1 = "";
        addressLine2 = "";
        city = "";
        state = "";
        zipCode = "";
        phoneNumber = "";
    }

    /**
     * The read order here must match writeToParcel exactly. Parcel strings may come back null.
     */
    protected Address(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        companyName = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode = in.readString();
        phoneNumber = in.readString();
        name = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** The place's name (a store's), or else the person's first and last name. */
    public String getName() {
        // An empty name counts as absent, so the person's name is built instead.
        if (name != null && !name.isEmpty()) {
            return name;
        }
        // Null parts become empty and the result is trimmed. For example, firstName "Kim" with
        // lastName null gives "Kim " and then "Kim". With both parts empty the result is an empty
        // string.
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    /** A ten-digit phone number as (ddd) ddd-dddd; any other number as it is. */
    public String getFormattedPhoneNumber() {
        if (phoneNumber == null) {
            return null;
        }
        // Every non-digit is removed, so "212.555.0100" and "(212) 555 0100" both become
        // "2125550100".
        String digits = phoneNumber.replaceAll("\\D", "");
        // A number with a country code, for example "+1 212 555 0100" (11 digits), is returned
        // unchanged.
        if (digits.length() != 10) {
            return phoneNumber;
        }
        // "2125550100" is split into 212, 555 and 0100, giving "(212) 555-0100".
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. Parcel accepts null strings.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(companyName);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
        dest.writeString(phoneNumber);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
