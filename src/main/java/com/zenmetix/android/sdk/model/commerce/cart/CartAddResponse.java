/*
 * Reads an add-to-cart answer using CartListResult's fields. It only changes how the guest token
 * is reported.
 */
package com.zenmetix.android.sdk.model.commerce.cart;

import org.apache.commons.lang3.StringUtils;

/**
 * The answer to an add-to-cart: the cart as it now stands and, for a guest, a new authToken1
 * (read into the inherited token field: a second field of that JSON name stops Gson).
 */
public class CartAddResponse extends CartListResult {

    /** The authToken1 the answer carried, null when it carried none. */
    @Override
    public String getAuthToken1() {
        // StringUtils.defaultIfEmpty turns both an absent and an empty token into null. Callers
        // can then test for null alone to see whether a new token came.
        return StringUtils.defaultIfEmpty(super.getAuthToken1(), null);
    }
}
