package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** The terms of a cart's subscription items, which the checkout shows before ordering. */
class SubscriptionTermsUIModel
