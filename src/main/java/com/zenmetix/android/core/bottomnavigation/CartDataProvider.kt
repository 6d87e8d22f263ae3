/*
 * Exposes the cart count as LiveData so the cart tab's badge follows its changes.
 */
package com.zenmetix.android.core.bottomnavigation

import androidx.lifecycle.LiveData

/**
 * The number of items in the cart, shown on the cart tab.
 */
interface CartDataProvider {
    fun cartItemCount(): LiveData<Int>
}
