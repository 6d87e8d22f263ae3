/*
 * One cart line as Gson reads it, parcelled as JSON through GsonParcelable.
 */
package com.zenmetix.android.sdk.model.commerce.cart;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * One line of a shopping cart.
 */
public class CartItem extends GsonParcelable {

    private String productId = "";
    private String description = "";
    /**
     * The quantity is zero when the JSON omits it. The price is the service's text.
     */
    private int quantity;
    private String price = "";

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public static final Parcelable.Creator<CartItem> CREATOR = GsonParcelable.creator(CartItem.class);
}
