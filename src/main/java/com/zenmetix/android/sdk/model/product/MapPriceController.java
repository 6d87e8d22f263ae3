/*
 * A static helper that stops the cart-only price rule from hiding a product's price.
 */
package com.zenmetix.android.sdk.model.product;

/**
 * Minimum advertised price (MAP) display: a product whose price may only be shown in the cart has it
 * shown once the product is on its way into the cart.
 */
public final class MapPriceController {

    private MapPriceController() {
    }

    public static void ignoreMapPricingFor(Product product) {
        // This changes the product's own Pricing object, so every holder of that product sees the
        // price from then on.
        product.getPricing().setShowMapPricing(false);
    }
}
