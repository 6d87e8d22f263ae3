package com.zenmetix.android.feature.select.fulfillment.presentation.uimodel

/** Delivery in parts: the message of when each part arrives. */
data class StaggeredDeliveryBannerUIModel(val message: String)
