/*
 * Holds a product's bullet strings and passes between Android components through the Parcelable
 * CREATOR that GsonParcelable.creator builds for this class.
 */
package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * The feature bullets of a product.
 */
public class ProductBullets extends GsonParcelable {

    private java.util.List<String> bullets = new java.util.ArrayList<>();

    public java.util.List<String> getValue() {
        return bullets;
    }

    public static final Parcelable.Creator<ProductBullets> CREATOR = GsonParcelable.creator(ProductBullets.class);
}
