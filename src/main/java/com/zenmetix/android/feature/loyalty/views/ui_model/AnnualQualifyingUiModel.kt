package com.zenmetix.android.feature.loyalty.views.ui_model

/**
 * Pairs a section title with the MVP program data shown under it.
 */
data class AnnualQualifyingUiModel(
    val title: String,
    val mvpProgramUIModel: MvpProgramUIModel
)
