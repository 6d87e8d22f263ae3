/*
 * Adds the product and an optional result limit to the search call built by its superclass; build
 * throws without a product.
 */
package com.torreria.products;

import android.location.Location;

import com.torreria.common.CommonVenueID;
import com.torreria.net.EndpointType;

/**
 * URL of the products recommended with one product at a venue.
 */
public class ItemRecommendationsURLBuilder extends SearchURLBuilder {

    public String productId;
    public int maxProductsLimit;

    public ItemRecommendationsURLBuilder(String productId, CommonVenueID venueID, Location userLocation) {
        super(EndpointType.RECOMMENDATIONS, venueID, userLocation);
        this.productId = productId;
    }

    @Override
    public void onPrepareURL() {
        // Runs first, so productId and limit put below replace any same-named values the
        // superclass set.
        super.onPrepareURL();
        if (productId == null || productId.isEmpty()) {
            throw new IllegalArgumentException("productId cannot be null or empty");
        }
        parameters.put("productId", productId);
        // A limit of zero or less removes the key, e.g. 0 sends none and 5 sends limit=5.
        setParameterOrClear("limit", maxProductsLimit > 0 ? maxProductsLimit : null);
    }
}
