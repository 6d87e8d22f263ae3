package com.zenmetix.android.feature.search.plantlens.uimodels

import androidx.annotation.StringRes
import com.zenmetix.android.R

/**
 * Defaults to the shop button label; ominiItemIds stays null until items are known.
 */
data class ShopButtonUIState(
    @StringRes val shopButtonRes: Int = R.string.gpt_history_plantlens_shopbutton,
    val ominiItemIds: List<String>? = null
)
