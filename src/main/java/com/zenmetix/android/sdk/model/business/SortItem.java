/*
 * One sort option of a list as Gson reads it. The key and direction are sent to the service, and
 * the value is the label.
 */
package com.zenmetix.android.sdk.model.business;

/**
 * One sort option of a list: the key sent to the service, the label shown, and whether it is the
 * list's default.
 */
public class SortItem {

    private String key = "";
    private String value = "";
    private String direction = "";
    /**
     * This is false when the JSON omits it.
     */
    private boolean defaultSort;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /** The order sent with the key ("asc" or "desc"); empty when the key alone says it. */
    public String getDirection() {
        return direction;
    }

    public boolean getDefaultSort() {
        return defaultSort;
    }
}
