package com.zenmetix.android.aux_wallet.contactlesscheckout.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An error view: its icon, message and retry button, and what the retry does. */
data class ErrorViewUiModel(
    @DrawableRes val iconRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val buttonRes: Int,
    val onRetry: () -> Unit
)
