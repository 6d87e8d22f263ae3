package com.zenmetix.android.sdk.model.commerce.cart;

/**
 * The answer to an add-to-cart: the cart as it now stands and, for a guest, a new authToken1
 * (the inherited token fields).
 */
public class CartAddResponse extends CartListResult {
}
