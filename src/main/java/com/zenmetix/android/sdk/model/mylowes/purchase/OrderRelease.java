/*
 * One shipment group of an online order as Gson reads it, parcelled as JSON through
 * GsonParcelable. Which address field is filled depends on the shipping mode.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;
import com.zenmetix.android.sdk.model.commerce.address.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of an online order that goes out one way (parcel, truck or store pick-up), with its items.
 */
public class OrderRelease extends GsonParcelable {

    public enum ShippingMode {
        /**
         * Gson matches these constant names against the JSON text, so they must stay spelled as
         * the service sends them.
         */
        ParcelShipping, TruckDelivery, InStorePickup
    }

    /**
     * A release whose JSON lacks a mode counts as parcel shipping.
     */
    private ShippingMode shippingMode = ShippingMode.ParcelShipping;
    private List<OrderItem> orderItems = new ArrayList<>();
    /**
     * This stays null unless the JSON supplies it, for example for a pick-up.
     */
    private Address shippingAddress;
    private StoreAddressPurchases storeAddress;

    public ShippingMode getShippingMode() {
        return shippingMode;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /** Where a parcel or truck delivery goes. */
    public Address getShippingAddress() {
        return shippingAddress;
    }

    /** The store of a pick-up. */
    public StoreAddressPurchases getStoreAddress() {
        return storeAddress;
    }

    public static final Parcelable.Creator<OrderRelease> CREATOR = GsonParcelable.creator(OrderRelease.class);
}
