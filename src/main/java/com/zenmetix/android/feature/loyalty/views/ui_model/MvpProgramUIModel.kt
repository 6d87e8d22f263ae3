package com.zenmetix.android.feature.loyalty.views.ui_model

import com.zenmetix.android.core.compose.banner.models.CardUIModel

/**
 * Cards shown under title, in list order; may be empty.
 */
data class MvpProgramUIModel(
    val items: List<CardUIModel>,
    val title: String
)
