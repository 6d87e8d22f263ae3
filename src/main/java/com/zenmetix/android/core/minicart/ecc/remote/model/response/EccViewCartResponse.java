/*
 * Getter-only model of the cart view, filled from JSON, with its lines as EccCartItem and a nested
 * summary.
 */
package com.zenmetix.android.core.minicart.ecc.remote.model.response;

import java.util.List;

/**
 * The cart service's view of a cart: its id, its lines and its summary.
 */
public class EccViewCartResponse {

    private String cartId;
    /**
     * Null rather than empty when the JSON has no cartItems.
     */
    private List<EccCartItem> cartItems;
    private CartSummary cartSummary;

    public String getCartId() {
        return cartId;
    }

    public List<EccCartItem> getCartItems() {
        return cartItems;
    }

    public CartSummary getCartSummary() {
        return cartSummary;
    }

    /** The cart's item count (the quantities added up) and its subtotal. */
    public static class CartSummary {
        /**
         * A primitive, so a missing count reads as 0.
         */
        private int itemCount;
        private String subTotal;

        public int getItemCount() {
            return itemCount;
        }

        public String getSubTotal() {
            return subTotal;
        }
    }
}
