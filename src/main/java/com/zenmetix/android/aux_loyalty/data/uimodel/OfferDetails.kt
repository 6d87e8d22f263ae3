package com.zenmetix.android.aux_loyalty.data.uimodel

/** A pro point-booster offer of a campaign, as the campaign banner shows it; its activation link is the id it is activated by. */
data class OfferDetails(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val pointBoosterExpiryType: PointBoosterExpiryType? = null,
    val isActivated: Boolean? = null,
    val isAwaitingAssist: Boolean? = null,
    val isOfferLive: Boolean? = null,
    val primaryButtonText: String? = null,
    val buttonText: String = "",
    val imageContentDescription: String? = null,
    val imageUrl: String? = null,
    val footerText: String? = null,
    val tnCUIModel: TnCUIModel? = null,
    val activationUrl: String? = null
) {
    /** How the offer's end is told, e.g. "Ends in 3 days". */
    data class PointBoosterExpiryType(val label: String)
}
