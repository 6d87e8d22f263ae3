/*
 * One line of an order as Gson reads it, parcelled as JSON through GsonParcelable. PaintItem
 * extends it for mixed paint. Both prices are BigDecimal, so amounts keep their exact decimal
 * digits.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

import java.math.BigDecimal;

/**
 * One product line of an order: what was bought, how many, at what price.
 */
public class OrderItem extends GsonParcelable {

    private String productName = "";
    private String itemNumber = "";
    private String modelNumber = "";
    private int quantity;
    /**
     * Both prices start at zero, so sums over items never meet null when the JSON omits a price.
     */
    private BigDecimal itemPrice = BigDecimal.ZERO;
    private BigDecimal totalPrice = BigDecimal.ZERO;
    /**
     * This has no default and is null when the service sends no image.
     */
    private String picture;
    private String recordId = "";

    public String getProductName() {
        return productName;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getItemPrice() {
        return itemPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    /** The product image URL. */
    public String getPicture() {
        return picture;
    }

    /** The product's record id, which opens its product page. */
    public String getRecordId() {
        return recordId;
    }

    public static final Parcelable.Creator<OrderItem> CREATOR = GsonParcelable.creator(OrderItem.class);
}
