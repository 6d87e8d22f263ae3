package com.zenmetix.android.aux_loyalty.data.uimodel

/**
 * Only bottomSheetTitle is required; every other field may be null.
 */
data class LimitedOffer(
    val badgeTitle: String?,
    val offerMessage: String?,
    val termsTitle: String?,
    val termsDescription: String?,
    val backgroundImage: String?,
    val bottomSheetTitle: String,
    val sheetContent: TnCUIModel?,
)
