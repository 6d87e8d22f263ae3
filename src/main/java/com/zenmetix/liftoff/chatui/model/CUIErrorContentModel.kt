package com.zenmetix.liftoff.chatui.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The [CUIErrorContentModel] holds the error state and the composables for it.
 *
 */
data class CUIErrorContentModel(
    val hasError: MutableState<Boolean> = mutableStateOf(false),
    val errorContent: @Composable (MutableState<Boolean>) -> Unit,
    val errorHeader: @Composable () -> Unit,
    val errorFooter: (@Composable () -> Unit)?
)
