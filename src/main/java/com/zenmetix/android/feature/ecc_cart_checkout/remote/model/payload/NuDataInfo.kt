/*
 * Device data sent with a submitted order. The payload may be null, but the session id may not.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

/** The device-fingerprint payload sent with an order, and its session. */
data class NuDataInfo(val payload: String?, val nuDataConfig: NuDataConfig)

data class NuDataConfig(val sessionId: String)
