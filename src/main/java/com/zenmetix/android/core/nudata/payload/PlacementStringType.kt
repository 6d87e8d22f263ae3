package com.zenmetix.android.core.nudata.payload

/** The pages the fraud-signal SDK's placements are reported for. */
enum class PlacementStringType { CheckoutNMA }
