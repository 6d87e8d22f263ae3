/*
 * One key/value pair of a home banner, filled by Gson. Either part is null when absent.
 */
package com.zenmetix.android.sdk.model;

/**
 * One key/value property of a home banner.
 */
public class HomeBannerProperty {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
