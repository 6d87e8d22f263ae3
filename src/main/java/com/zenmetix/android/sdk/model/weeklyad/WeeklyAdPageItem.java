package com.zenmetix.android.sdk.model.weeklyad;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.model.product.Product;

import java.math.BigDecimal;

/**
 * Container for an weekly ad page item and its associated product details (if available).
 */
public class WeeklyAdPageItem {
    /**
     * Model for a product shown on a weekly ad page; finalPrice defaults to BigDecimal.ZERO and
     * product stays null when "ExtInfo" is missing.
     */
    @SerializedName("additionaldealinfo")
    private String additionalDealInfo;

    @SerializedName("availableonline")
    private String availableOnline;

    @SerializedName("finalprice")
    private BigDecimal finalPrice;

    @SerializedName("listingid")
    private String listingId;

    /**
     * Product data embedded under "ExtInfo"; callers must handle null.
     */
    @SerializedName("ExtInfo")
    private Product product;

    public WeeklyAdPageItem() {
        this.additionalDealInfo = "";
        this.availableOnline = "";
        this.finalPrice = BigDecimal.ZERO;
        this.listingId = "";
    }

    /**
     * @return Additional weekly ad deal info.
     */
    public String getAdditionalDealInfo() {
        return additionalDealInfo;
    }

    /**
     * @return Whether the Weekly ad page item is available online.
     */
    public String getAvailableOnline() {
        return availableOnline;
    }

    /**
     * @return The price of the Weekly ad page item.
     */
    public BigDecimal getFinalPrice() {
        return this.finalPrice;
    }

    /**
     * @return The associated product data for the Weekly ad page item.
     */
    public Product getProduct() {
        return product;
    }

    /**
     * @return The Weekly ad page item SKU.
     */
    public String getListingId() {
        return listingId;
    }
}
