/*
 * Holds one refinement group's name and options; both default to empty, and getRefinementOptions
 * hands out the live list rather than a copy.
 */
package com.zenmetix.android.sdk.model.product;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of refinement options of a product list ("Brand", "Price", "Rating").
 */
public class Refinement {

    private String name = "";
    private List<RefinementOption> refinementOptions = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<RefinementOption> getRefinementOptions() {
        return refinementOptions;
    }
}
