/*
 * Getter-only model of one cart line, filled field by field from JSON; the nested classes hold the
 * product and pricing parts, and prices stay strings as the service sent them.
 */
package com.zenmetix.android.core.minicart.ecc.remote.model.response;

/**
 * One line of a cart: its cart item id, quantity, product and prices.
 */
public class EccCartItem {

    private String cartItemId;
    /**
     * A primitive, so a missing quantity reads as 0 rather than null.
     */
    private int quantity;
    /**
     * Object fields, the nested parts included, stay null when they are absent from the JSON.
     */
    private ProductInfo productInfo;
    private ItemSummary itemSummary;

    public String getCartItemId() {
        return cartItemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public ItemSummary getItemSummary() {
        return itemSummary;
    }

    /** The product of the line. */
    public static class ProductInfo {
        private String itemNumber;
        private String description;

        public String getItemNumber() {
            return itemNumber;
        }

        public String getDescription() {
            return description;
        }
    }

    /** The unit price and the line's total price. */
    public static class ItemSummary {
        private String price;
        private String totalPrice;

        public String getPrice() {
            return price;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
