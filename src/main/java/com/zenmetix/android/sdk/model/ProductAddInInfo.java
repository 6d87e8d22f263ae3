package com.zenmetix.android.sdk.model;

import com.zenmetix.android.sdk.model.persist.ProductAddInInfoPersist;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Adds circleE to the persisted add-in fields; the toString here prints only circleE, not the
 * inherited fields.
 */
public class ProductAddInInfo extends ProductAddInInfoPersist {

    private static final String TAG = ProductAddInInfo.class.getSimpleName();

    private String circleE = "";

    public String getCircleE() {
        return circleE;
    }

    public void setCircleE(String circleE) {
        this.circleE = circleE;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("circleE", circleE)
                .toString();
    }

}
