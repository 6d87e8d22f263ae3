package com.zenmetix.liftoff.chatui.compose

import androidx.compose.runtime.Composable

/**
 * Renders nothing; usable wherever a slot needs content but should stay blank.
 */
val topBarEmptyLambda: @Composable () -> Unit = @Composable {}
