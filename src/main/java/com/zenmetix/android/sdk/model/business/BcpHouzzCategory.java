package com.zenmetix.android.sdk.model.business;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Name/value pair for a Houzz category; both default to "".
 */
public class BcpHouzzCategory {
    private String categoryIdName = "";
    private String categoryIdValue = "";

    public String getCategoryIdName() {
        return categoryIdName;
    }

    public String getCategoryIdValue() {
        return categoryIdValue;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("categoryIdName", categoryIdName)
                .append("categoryIdValue", categoryIdValue)
                .toString();
    }
}
