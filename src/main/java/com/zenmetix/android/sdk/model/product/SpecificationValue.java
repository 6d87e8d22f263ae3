/*
 * Immutable pair that ProductSpecs.getValue builds for each map entry, keeping key and value
 * exactly as given, null included.
 */
package com.zenmetix.android.sdk.model.product;

/**
 * One row of a product's specifications: its name and its value.
 */
public class SpecificationValue {

    private final String key;
    private final String value;

    public SpecificationValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
