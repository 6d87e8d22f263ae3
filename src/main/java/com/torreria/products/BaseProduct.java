/*
 * Carries one catalogue product's fields; toString gives a one-line summary.
 */
package com.torreria.products;

import com.torreria.nav.PILocation;

import java.util.List;

/**
 * A product of a venue's catalogue and where it stands in the venue.
 */
public class BaseProduct {

    public String productId;
    public String name;
    public String description;
    public ProductPrice price;
    public List<ImageInfo> images;
    public List<PILocation> locations;

    @Override
    public String toString() {
        // Price text is added only when price is set, e.g. P1 Hammer 9.99 USD with amount 9.99 and
        // currency USD, else P1 Hammer; null fields print as null.
        return productId + " " + name + (price == null ? "" : " " + price.amount + " " + price.currency);
    }
}
