package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A paint line of an in-store order.
 */
public class PaintItem extends GsonParcelable {

    private String description = "";
    private String colorName = "";
    private String quantity = "";

    public String getDescription() {
        return description;
    }

    public String getColorName() {
        return colorName;
    }

    public String getQuantity() {
        return quantity;
    }

    public static final Parcelable.Creator<PaintItem> CREATOR = GsonParcelable.creator(PaintItem.class);
}
