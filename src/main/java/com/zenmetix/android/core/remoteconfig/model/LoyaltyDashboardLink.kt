package com.zenmetix.android.core.remoteconfig.model

/** Where the loyalty dashboard's web page sits, under the environment's base URL. */
data class LoyaltyDashboardLink(val path: String = "mylowes/rewards")
