/*
 * Two stock states as bare constants: a product is either available or not.
 */
package com.zenmetix.android.core.utils

/**
 * Inventory status of a product at the store, as the product service names it.
 */
enum class AvailabilityType {
    AVAILABLE,
    UNAVAILABLE
}
