/*
 * Static int constants that binding calls use to name layout variables.
 */
package com.zenmetix.componenthub;

/** The data-binding compiler's variable ids of the componenthub layouts. */
public class BR {
    public static final int _all = 0;
    public static final int viewComponent = 54;
}
