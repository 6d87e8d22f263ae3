package com.zenmetix.android.feature.select.fulfillment.presentation.uimodel

/** How the product reaches the user: pickup at the chosen store and delivery. */
data class FulfillmentUIModel(val pickup: String, val delivery: String)
