package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatui.ui.theme.Green40

/**
 * Draws a clickable icon that sets the state to true, with no ripple indication.
 */
internal class ImageIconSetTrue(
    private val state: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The interaction source and click handler are remembered across recompositions
        val mutableInteractionSource = remember { MutableInteractionSource() }
        // The click handler is rebuilt whenever a different state object is passed, so the
        // handler never writes to a stale state.
        val rememberedValue = remember(state) { ImageSetTrueTap(state) }
        Icon(
            ImageVector.vectorResource(2131232924),
            "",
            Modifier.clickable(
                interactionSource = mutableInteractionSource,
                indication = null,
                onClick = rememberedValue,
            ),
            Green40,
        )
    }
}
