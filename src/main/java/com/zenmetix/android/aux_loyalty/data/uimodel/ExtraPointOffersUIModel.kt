package com.zenmetix.android.aux_loyalty.data.uimodel

/** A campaign of extra-point offers; the banner shows its last offer. */
data class ExtraPointOffersUIModel(val offers: List<OfferDetails>? = null)
