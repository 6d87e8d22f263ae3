/*
 * Holds one refinement value from the service; with no setters, its fields keep their defaults
 * (empty strings, count 0) unless the response sets them.
 */
package com.zenmetix.android.sdk.model.product;

/**
 * One value a product list can be narrowed to (a brand, a price range): its name, the N-value id
 * sent back to the service, and how many products of the list have it.
 */
public class RefinementOption {

    private String id = "";
    private String name = "";
    private int recordCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRecordCount() {
        return recordCount;
    }
}
