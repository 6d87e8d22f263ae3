/*
 * The money totals of an online order as Gson reads them, parcelled as JSON through
 * GsonParcelable.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

import java.math.BigDecimal;

/**
 * Totals of an online order.
 */
public class OrderTotalDetail extends GsonParcelable {

    /**
     * Each amount starts at zero, so a total the service omits reads as 0 rather than null.
     */
    private BigDecimal subTotalAmount = BigDecimal.ZERO;
    private BigDecimal taxAmount = BigDecimal.ZERO;
    private BigDecimal shippingAmount = BigDecimal.ZERO;
    private BigDecimal deliveryAmount = BigDecimal.ZERO;
    private BigDecimal totalAmount = BigDecimal.ZERO;

    public BigDecimal getSubTotalAmount() {
        return subTotalAmount;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public BigDecimal getShippingAmount() {
        return shippingAmount;
    }

    public BigDecimal getDeliveryAmount() {
        return deliveryAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public static final Parcelable.Creator<OrderTotalDetail> CREATOR = GsonParcelable.creator(OrderTotalDetail.class);
}
