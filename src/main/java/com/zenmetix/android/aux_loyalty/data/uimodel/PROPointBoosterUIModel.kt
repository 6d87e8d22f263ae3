package com.zenmetix.android.aux_loyalty.data.uimodel

/** The pro point booster's banner: its images (pro and DIY), whether it shows, and its terms. */
data class PROPointBoosterUIModel(
    val isEnabled: Boolean = false,
    val imageUrl: String? = null,
    val proImageUrl: String? = null,
    val termsAndConditions: TnCUIModel? = null
)
