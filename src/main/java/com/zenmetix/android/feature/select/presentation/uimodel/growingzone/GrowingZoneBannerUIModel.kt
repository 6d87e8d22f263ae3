package com.zenmetix.android.feature.select.presentation.uimodel.growingzone

/** The plant's growing zones against the user's zone. */
data class GrowingZoneBannerUIModel(val zone: String, val message: String)
