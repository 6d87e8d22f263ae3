/*
 * Holds the AR product id and model URL that ArAssetManagerV2 parses from JSON; keys the JSON
 * lacks read as null.
 */
package com.zenmetix.android.sdk.model.product;

/**
 * A product's 3D model for the AR view: the product id the AR scene knows it by and the model's URL.
 */
public class ProductARInformation {

    private String prodId;
    private String url;

    public String getProdId() {
        return prodId;
    }

    public String getUrl() {
        return url;
    }
}
