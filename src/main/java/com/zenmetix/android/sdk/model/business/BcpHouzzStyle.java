package com.zenmetix.android.sdk.model.business;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Name/value pair for a Houzz style; both default to "".
 */
public class BcpHouzzStyle {
    private String styleName = "";
    private String styleValue = "";

    public String getStyleName() {
        return styleName;
    }

    public String getStyleValue() {
        return styleValue;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("styleName", styleName)
                .append("styleValue", styleValue)
                .toString();
    }
}
