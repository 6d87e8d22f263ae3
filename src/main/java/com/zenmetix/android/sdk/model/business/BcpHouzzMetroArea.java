package com.zenmetix.android.sdk.model.business;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Name/value pair for a Houzz metro area; both default to "".
 */
public class BcpHouzzMetroArea {
    private String metroAreaName = "";
    private String metroAreaValue = "";

    public String getMetroAreaName() {
        return metroAreaName;
    }

    public String getMetroAreaValue() {
        return metroAreaValue;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("metroAreaName", metroAreaName)
                .append("metroAreaValue", metroAreaValue)
                .toString();
    }
}
