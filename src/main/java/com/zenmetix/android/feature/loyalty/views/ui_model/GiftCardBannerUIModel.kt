package com.zenmetix.android.feature.loyalty.views.ui_model

import com.zenmetix.android.core.compose.alert.AlertDuration

/**
 * Banner data for a gift card claim; success and failure texts are separate nullable fields, so
 * each defaults to null when that outcome's copy is not set.
 */
data class GiftCardBannerUIModel(

    // Boolean value to control the visibility of Claim Status Card
    val isBannerVisible: Boolean = false,

    val titleSuccess: String? = null,

    val descriptionSuccess: String? = null,

    val linkTextSuccess: String? = null,

    val titleFailure: String? = null,

    val descriptionFailure: String? = null,

    // Callback function for when the banner alert is dismissed by user
    val onBannerDismiss: (() -> Unit)? = null,

    // Duration for which the banner should be visible
    val timeToFadeOut: AlertDuration = AlertDuration.MEDIUM,

    val onLinkTextClicked: (() -> Unit)? = null,

    val claimStatusBannerTestTag: String = "claim_status_banner"

    ) {
    /**
     * Empty companion object, kept so extension members can be declared on the type.
     */
    companion object
}
