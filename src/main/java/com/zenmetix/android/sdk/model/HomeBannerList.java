package com.zenmetix.android.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Home banner list model.
 */
public class HomeBannerList {

    /**
     * Gson fills this from "BusinessRules"; it stays null if that key is missing.
     */
    @SerializedName("BusinessRules")
    List<HomeBanner> banners;

    public List<HomeBanner> getBanners() {
        return banners;
    }

    @Override
    public String toString() {
        // @formatter:off
        ToStringBuilder builder = new ToStringBuilder(this);
        
        builder.append("banners", banners);
        
        return builder.toString();
        // @formatter:on
    }

}
