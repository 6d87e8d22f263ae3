/*
 * Stand-in for Braintree's Authorization (Braintree core is not served by a registry): the merchant's
 * client token or tokenization key, as AnalyticsUploadWorker reads it from its input data.
 */
package com.braintreepayments.api;

public final class Authorization {

    /** The raw client token or tokenization key. */
    final String bearer;

    private Authorization(String bearer) {
        this.bearer = bearer;
    }

    /** fromString */
    public static Authorization a(String authorization) {
        return new Authorization(authorization);
    }
}
