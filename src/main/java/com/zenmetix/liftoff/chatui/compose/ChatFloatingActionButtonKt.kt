package com.zenmetix.liftoff.chatui.compose

import com.zenmetix.liftoff.chatui.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Empty contentDescription gives this icon no spoken label, so accessibility services announce
 * nothing for the button's icon alone.
 */
val fabIconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.chat_bubble_foreground), contentDescription = "")
}
