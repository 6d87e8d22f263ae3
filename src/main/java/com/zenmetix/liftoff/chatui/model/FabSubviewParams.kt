package com.zenmetix.liftoff.chatui.model

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.zenmetix.liftoff.chatui.ui.theme.FabSubviewHeight
import com.zenmetix.liftoff.chatui.ui.theme.FabSubviewWidth

/**
 * Defaults enable both unread counter and typing animation; onSubviewClicked stays null unless a
 * caller supplies a handler, so clicks need explicit wiring.
 */
data class FabSubviewParams(
    val modifier: Modifier = Modifier,
    val width: Dp = FabSubviewWidth,
    val height: Dp = FabSubviewHeight,
    val backgroundColor: Color = Color.Blue,
    val contentColor: Color = Color.Green,
    val enableUnreadCounter: Boolean = true,
    val enableTypingAnimation: Boolean = true,
    val onSubviewClicked: (() -> Unit)? = null,
)
