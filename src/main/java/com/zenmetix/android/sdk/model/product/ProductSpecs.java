package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * The specifications of a product, name to value.
 */
public class ProductSpecs extends GsonParcelable {

    private java.util.Map<String, String> productSpecsMap = new java.util.LinkedHashMap<>();

    public java.util.Map<String, String> getProductSpecsMap() {
        return productSpecsMap;
    }

    public static final Parcelable.Creator<ProductSpecs> CREATOR = GsonParcelable.creator(ProductSpecs.class);
}
