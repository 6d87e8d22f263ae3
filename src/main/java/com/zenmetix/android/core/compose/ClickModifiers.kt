/*
 * Two click modifiers: one gives no visual feedback, and the other is announced as a button to
 * accessibility services.
 */
package com.zenmetix.android.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/** A tap target that shows no ripple. */
fun Modifier.noRippleClickable(onTap: () -> Unit): Modifier = composed {
    // composed lets remember keep one interaction source per call site across recompositions.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onTap)
}

/** A tap target that reads as a button. */
fun Modifier.actionModifier(onClick: () -> Unit): Modifier = clickable(role = Role.Button, onClick = onClick)
