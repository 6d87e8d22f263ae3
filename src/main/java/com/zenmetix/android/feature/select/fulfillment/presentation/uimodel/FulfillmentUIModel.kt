/*
 * Carries fulfillment texts and options from the product page's view model to the composables.
 * FulfillmentInfoUIModel wraps the list the subscription sheet receives, and each option may hold
 * methods of its own.
 */
package com.zenmetix.android.feature.select.fulfillment.presentation.uimodel

/** How the product reaches the user: pickup at the chosen store and delivery. */
data class FulfillmentUIModel(val pickup: String, val delivery: String)

/** The ways the product reaches the user (the subscription sheet's options), and what a tap on one does. */
data class FulfillmentInfoUIModel(val fulfillmentOptions: List<FulfillmentOptionUIModel>?, val onFulfillmentClick: (() -> Unit)? = null)

/** One way (pickup, delivery): whether it is the chosen one (null: not offered), its texts and its methods. */
data class FulfillmentOptionUIModel(
    val label: String,
    val title: String?,
    val description: String?,
    val isSelected: Boolean?,
    val subscriptionTitle: String? = null,
    val subscriptionDescription: String? = null,
    val methods: List<FulfillmentMethodUIModel>? = null,
)

/**
 * A method under an option; the option row shows only its label, as a caption.
 */
data class FulfillmentMethodUIModel(val label: String, val isSelected: Boolean?)
