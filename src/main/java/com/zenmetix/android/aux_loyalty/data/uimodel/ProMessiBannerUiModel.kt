package com.zenmetix.android.aux_loyalty.data.uimodel

import com.zenmetix.android.aux_loyalty.models.ProMessiBannerStatus
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel

/** The pro campaign banner's content for one offer and the state of its activation. */
data class ProMessiBannerUiModel(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val expiryLabel: String,
    val status: ProMessiBannerStatus,
    val primaryButtonText: String?,
    val button: ButtonContentUiModel?,
    val imageContentDescription: String?,
    val imageUrl: String?,
    val footerText: String?
)
