package com.zenmetix.android.feature.loyalty.models

/** A benefit kind of the dashboard; the view model collects the ones that have nothing to show. */
enum class BenefitType { GIFT, FREEBIES, OFFERS }
