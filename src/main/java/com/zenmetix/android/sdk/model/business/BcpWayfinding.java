package com.zenmetix.android.sdk.model.business;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Wayfinding display flags for one country; every flag defaults to false, so a feature shows only
 * when configured on.
 */
public class BcpWayfinding {
    private String country = "";
    private boolean showInStockPageView = false;
    private boolean showMetaProducts = false;
    private boolean showProductAisleNumber = false;
    private boolean showProductBayNumber = false;
    private boolean showProductLocations = false;
    private boolean showStoreMapView = false;

    /**
     * Getter names differ from field names ("show..." versus "...Enabled"), so match them by
     * return field, not by name.
     */
    public boolean productLocationsDisplayEnabled() {
        return showProductLocations;
    }

    public boolean inStockPageViewEnabled() {
        return showInStockPageView;
    }

    public boolean metaProductsDisplayEnabled() {
        return showMetaProducts;
    }

    public boolean productBayNumberDisplayEnabled() {
        return showProductBayNumber;
    }

    public boolean productAisleNumberDisplayEnabled() {
        return showProductAisleNumber;
    }

    public boolean storeMapViewEnabled() {
        return showStoreMapView;
    }

    /**
     * Defaults to "", which will not match any real country value.
     */
    public String getCountry() {
        return country;
    }

    /**
     * Field order here differs from declaration order.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("country", country)
                .append("showStoreMapView", showStoreMapView)
                .append("showProductAisleNumber", showProductAisleNumber)
                .append("showProductBayNumber", showProductBayNumber)
                .append("showMetaProducts", showMetaProducts)
                .append("showInStockPageView", showInStockPageView)
                .append("showProductLocations", showProductLocations)
                .toString();
    }
}
