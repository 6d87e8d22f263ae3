package com.zenmetix.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Parameter names the service rejected, kept in two lists that are never null.
 */
public class ServiceError  {

    private static final String TAG = ServiceError.class.getSimpleName();

    private List<String> invalidParams;
    private List<String> incompleteParams;

    /**
     * Starts both lists empty so that the getters never return null.
     */
    public ServiceError() {
        invalidParams = new ArrayList<>();
        incompleteParams = new ArrayList<>();
    }

    public List<String> getInvalidParams() {
        return invalidParams;
    }

    /**
     * Rejects null to keep the lists non-null; the list is stored as passed, so later changes to
     * it show here.
     */
    public void setInvalidParams(List<String> invalidParams) {
        if (invalidParams == null) {
            throw new IllegalArgumentException("invalidParams must not be null");
        }
        this.invalidParams = invalidParams;
    }

    public List<String> getIncompleteParams() {
        return incompleteParams;
    }

    public void setIncompleteParams(List<String> incompleteParams) {
        if (incompleteParams == null) {
            throw new IllegalArgumentException("incompleteParams must not be null");
        }
        this.incompleteParams = incompleteParams;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("invalidParams", invalidParams)
                .append("incompleteParams", incompleteParams)
                .toString();
    }

}
