package com.zenmetix.android.feature.inspiration.sys.model

import androidx.annotation.DrawableRes

/**
 * canShow and enabled both default to true; onClick defaults to null.
 */
data class DYSFooterButtonUiModel(
    val text: Int,
    val canShow: Boolean = true,
    val enabled: Boolean = true,
    @DrawableRes val leftIcon: Int? = null,
    val onClick: (() -> Unit)? = null
)
