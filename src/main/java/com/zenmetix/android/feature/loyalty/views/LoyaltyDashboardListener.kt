package com.zenmetix.android.feature.loyalty.views

/**
 * Marker interface with no members; implementers take on no obligations.
 */
interface LoyaltyDashboardListener
