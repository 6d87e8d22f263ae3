/*
 * Holds a product's specifications as a name-to-value map and turns them into a list of
 * SpecificationValue rows on demand.
 */
package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * The specifications of a product, name to value.
 */
public class ProductSpecs extends GsonParcelable {

    /**
     * A LinkedHashMap keeps insertion order, and getValue's rows follow that order.
     */
    private java.util.Map<String, String> productSpecsMap = new java.util.LinkedHashMap<>();

    public java.util.Map<String, String> getProductSpecsMap() {
        return productSpecsMap;
    }

    /** The specifications as key/value rows, in the map's order. */
    public java.util.List<SpecificationValue> getValue() {
        // Each call builds a new list, so edits to it never reach the map; an empty map gives an
        // empty list.
        java.util.List<SpecificationValue> values = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, String> spec : productSpecsMap.entrySet()) {
            values.add(new SpecificationValue(spec.getKey(), spec.getValue()));
        }
        return values;
    }

    public static final Parcelable.Creator<ProductSpecs> CREATOR = GsonParcelable.creator(ProductSpecs.class);
}
