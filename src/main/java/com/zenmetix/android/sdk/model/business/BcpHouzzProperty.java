package com.zenmetix.android.sdk.model.business;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Houzz lists default to immutable empty lists: getters never return null while keys are absent,
 * but callers must not add to the results.
 */
public class BcpHouzzProperty {

    private List<BcpHouzzStyle> houzzStyles = Collections.emptyList();
    private List<BcpHouzzCategory> houzzCategoryIds = Collections.emptyList();
    private List<BcpHouzzMetroArea> houzzMetroAreas = Collections.emptyList();

    public List<BcpHouzzStyle> getHouzzStyles() {
        return houzzStyles;
    }

    public List<BcpHouzzCategory> getHouzzCategoryIds() {
        return houzzCategoryIds;
    }

    public List<BcpHouzzMetroArea> getHouzzMetroAreas() {
        return houzzMetroAreas;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("houzzStyles", houzzStyles)
                .append("houzzCategoryIds", houzzCategoryIds)
                .append("houzzMetroAreas", houzzMetroAreas)
                .toString();
    }
}
