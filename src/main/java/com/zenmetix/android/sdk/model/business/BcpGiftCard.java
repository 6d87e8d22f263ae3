package com.zenmetix.android.sdk.model.business;

import java.math.BigDecimal;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Gift card limits as BigDecimal; all default to zero, so an absent block yields a zero maximum,
 * not an unlimited one.
 */
public class BcpGiftCard {
    private BigDecimal maximumQuantity = BigDecimal.ZERO;
    private BigDecimal minimumAmount = BigDecimal.ZERO;
    private BigDecimal maximumAmount = BigDecimal.ZERO;

    public BigDecimal getMaximumQuantity() {
        return maximumQuantity;
    }

    public BigDecimal getMinimumAmount() {
        return minimumAmount;
    }

    public BigDecimal getMaximumAmount() {
        return maximumAmount;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("maximumQuantity", maximumQuantity)
                .append("minimumAmount", minimumAmount)
                .append("maximumAmount", maximumAmount)
                .toString();
    }
}
