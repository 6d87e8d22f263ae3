/*
 * A singleton whose init only stores the Context it is given; the stored context can be read from
 * outside but not set.
 */
package com.zenmetix.android.aux_cart_core.repository.remote.model.request.cart

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's hook for the Signifyd fraud-check SDK (not available here; a plain stand-in): init
 * records the context it was started with, and no device data is collected or sent.
 */
@Singleton
class SignifyDController @Inject constructor() {

    /**
     * Null until init runs; each later init call replaces the stored context.
     */
    var initializedWith: Context? = null
        private set

    fun init(context: Context) {
        initializedWith = context
    }
}
