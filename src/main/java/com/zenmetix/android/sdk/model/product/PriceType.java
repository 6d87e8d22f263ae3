/*
 * One price of a product: a numeric kind code and the amount as text, read by Gson and parcelled
 * as JSON.
 */
package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * One price of a product (kind and amount).
 */
public class PriceType extends GsonParcelable {

    /**
     * The kind code starts at 0 and the amount at empty.
     */
    private Integer type = 0;
    private String price = "";

    public Integer getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public static final Parcelable.Creator<PriceType> CREATOR = GsonParcelable.creator(PriceType.class);
}
