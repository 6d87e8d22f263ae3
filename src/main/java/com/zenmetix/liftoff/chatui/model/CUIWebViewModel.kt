package com.zenmetix.liftoff.chatui.model

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda, so equality compares the lambda instance rather than what it draws.
 */
data class CUIWebViewModel(
    val content: @Composable () -> Unit
)
