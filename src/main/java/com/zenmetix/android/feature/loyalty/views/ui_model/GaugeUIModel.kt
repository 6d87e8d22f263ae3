package com.zenmetix.android.feature.loyalty.views.ui_model

import androidx.compose.ui.graphics.Brush
import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorUIModel

/**
 * Contains the data to build an "MVP" gauge
 */
data class GaugeUIModel(
    val progressValue: Float = 0f,

    val minValue: String,

    val maxValue: String,

    val isMinMaxVisible: Boolean = true,

    val spendAmount: String = "",

    val nextMvpLevel: String = "",

    val mvpType: String = "",

    val annualQualifyingSpendAmount: String = "",

    var arcAnimationDuration: Int = 2000,

    val currentTierBrush: Brush,

    val isGaugeErrorVisible: Boolean = false,

    val pageLoadErrorUIModel: PageLoadErrorUIModel? = null,

    val showTemporaryEscalation: Boolean,

    val currentMvpLevel: Int
)
