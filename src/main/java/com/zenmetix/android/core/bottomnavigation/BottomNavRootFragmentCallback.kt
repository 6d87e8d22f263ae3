/*
 * Lets a tab activity report the destination its navigation graph starts from.
 */
package com.zenmetix.android.core.bottomnavigation

/**
 * A tab activity whose screens live in a navigation graph: the graph's root destination.
 */
interface BottomNavRootFragmentCallback {
    fun rootDestinationId(): Int
}
