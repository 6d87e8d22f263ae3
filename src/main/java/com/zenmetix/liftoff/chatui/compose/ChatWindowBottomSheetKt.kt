package com.zenmetix.liftoff.chatui.compose

import androidx.compose.runtime.Composable

/**
 * Default top bar content; built once at file level and shared by every caller.
 */
val chatWindowTopBarLambda: @Composable () -> Unit = @Composable {
    DefaultCUITopBar()
}

val chatWindowBottomBarLambda: @Composable () -> Unit = @Composable {
    DefaultCUIBottomBar()
}
