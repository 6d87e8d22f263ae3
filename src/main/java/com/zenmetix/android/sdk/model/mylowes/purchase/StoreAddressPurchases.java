/*
 * A pick-up store's name, address and phone as Gson reads them, parcelled as JSON through
 * GsonParcelable.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;
import com.zenmetix.android.sdk.model.commerce.address.Address;

/**
 * The store an online order is picked up at.
 */
public class StoreAddressPurchases extends GsonParcelable {

    private String name = "";
    /**
     * The address starts as an empty Address, so it is non-null when the JSON omits it.
     */
    private Address address = new Address();
    private String phoneNumber = "";

    public String getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static final Parcelable.Creator<StoreAddressPurchases> CREATOR = GsonParcelable.creator(StoreAddressPurchases.class);
}
