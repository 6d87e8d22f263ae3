package com.zenmetix.android.sdk.model.weeklyad;

import com.google.gson.annotations.SerializedName;

/**
 * Container a weekly ad brand and
 * the number of weekly ad items available for the brand.
 */
public class WeeklyAdBrand {
    /**
     * Model for one brand and its item count; count defaults to 0 when absent.
     */
    @SerializedName("brandid")
    private String brandId;

    private int count;

    private String name;

    public WeeklyAdBrand() {
        this.brandId = "";
        this.name = "";
    }

    /**
     * @return The brand ID.
     */
    public String getBrandId() {
        return brandId;
    }

    /**
     * @return The number of Items available for the brand.
     */
    public int getCount() {
        return count;
    }

    /**
     * @return The name of the brand.
     */
    public String getName() {
        return name;
    }
}
