package com.zenmetix.liftoff.chatui.model

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

import com.zenmetix.liftoff.chatui.ui.theme.FabEdgeMargin
import com.zenmetix.liftoff.chatui.ui.theme.Green40
import com.zenmetix.liftoff.chatui.ui.theme.MinimizedFabHeight
import com.zenmetix.liftoff.chatui.ui.theme.MinimizedFabWidth
import com.zenmetix.liftoff.chatui.ui.theme.Yellow80

/**
 * @param modifier the modifier of the Minimized FAB
 * @param bottomElevation the bottom padding of the Minimized FAB
 * @param rightMargin the right margin of the Minimized FAB
 * @param backgroundColor [Color] for container of the content displayed inside the floating action button
 * @param contentColor preferred [Color] for content inside the content composable
 * @param subviewParams parameters of the subview shown with the floating action button
 */
data class ChatFloatingActionButtonParams(
    val modifier: Modifier = Modifier.size(MinimizedFabWidth, MinimizedFabHeight),
    val bottomElevation: Dp = FabEdgeMargin,
    val rightMargin: Dp = FabEdgeMargin,
    val minimizedFabComposable: (@Composable () -> Unit)? = null,
    val shape: Shape? = null,
    val backgroundColor: Color = Yellow80,
    val contentColor: Color = Green40,
    val subviewParams: FabSubviewParams = FabSubviewParams(),
    val isMyLowEnabled: Boolean = false,
    val onFabClicked: () -> Unit = {},
)
