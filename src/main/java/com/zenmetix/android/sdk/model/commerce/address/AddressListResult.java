/*
 * The user's address book as Gson reads it.
 */
package com.zenmetix.android.sdk.model.commerce.address;

import java.util.List;

/**
 * The user's address book as the service sends it.
 */
public class AddressListResult {

    /**
     * This has no default, so it is null when the response has no addresses key.
     */
    private List<UserAddress> addresses;

    public List<UserAddress> getAddresses() {
        return addresses;
    }
}
