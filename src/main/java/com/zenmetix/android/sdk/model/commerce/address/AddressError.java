package com.zenmetix.android.sdk.model.commerce.address;

import com.zenmetix.android.sdk.model.ServiceError;

/**
 * Extension of {@link com.zenmetix.android.sdk.model.ServiceError} along with verified address value
 * if the address being verified contains issues.
 *
 */
public class AddressError extends ServiceError {

    /**
     * Field names a caller can match against the fields reported in this error.
     */
    public static final String ADDRESS_LINE_1 = "addressLine1";
    public static final String POSTAL_CODE = "zipCode";
    public static final String CITY = "city";
    public static final String STATE = "state";
    private Address correctedAddress;

    public AddressError() {
        super();
    }

    /**
     * Null unless the response supplied an address; nothing in this class sets it.
     */
    public Address getCorrectedAddress() {
        return correctedAddress;
    }
}
