package com.zenmetix.liftoff.chatui.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

/**
 * The [CUIContentModel] data class holds the visual content of a component in a ChatUI.
 *
 * @property modifier Composable modifier for customization.
 * @property feedback optional audio and haptic feedback for the content.
 * @property avatar Optional CUIAvatar for additional information.
 * @property anchorAsLastReceived marks the current item as the last received content.
 * @property excludeFromUnseenList sets a CUIContentModel excluded from unseen list if true
 * @property state content state value used to programmatically show, hide or set state.
 * @property header Optional header composable.
 * @property footer Optional footer composable.
 * @property content Composable for displaying the content.
 * @property errorCUIContentModel content used for the error state.
 *
 */

data class CUIContentModel(
    val modifier: Modifier = Modifier,
    val feedback: CUIComponentFeedback? = null,
    val avatar: CUIAvatar? = null,
    var anchorAsLastReceived: Boolean = false,
    val excludeFromUnseenList: Boolean = false,
    val state: MutableState<Boolean> = mutableStateOf(true),
    val header: @Composable () -> Unit = {},
    val footer: (@Composable () -> Unit)? = null,
    val content: @Composable (MutableState<Boolean>) -> Unit,
    val errorCUIContentModel: CUIErrorContentModel = CUIErrorContentModel(
        errorContent = content,
        errorHeader = header,
        errorFooter = footer
    )
)
