package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import timber.log.Timber

/**
 * Wraps the callback so that it runs only when a payload is produced, and a null payload is
 * dropped silently.
 */
private fun CheckoutViewModel.generateNuDataPayload(
    callback: (String, String) -> Unit
): (String?, String) -> Unit =
    { payload, sessionId ->
        if (payload != null) {
            Timber.a(payload)
            callback(payload, sessionId)
        }
    }
