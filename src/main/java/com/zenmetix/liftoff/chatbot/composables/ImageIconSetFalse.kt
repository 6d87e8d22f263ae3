package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatui.ui.theme.Green40
import kotlin.jvm.internal.Lambda

/**
 * Draws a clickable icon that sets the state to false, with no ripple indication.
 */
internal class ImageIconSetFalse(
    private val state: MutableState<Boolean>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body is skipped only when Compose reports that no parameter changed and skipping is
        // allowed.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The interaction source and click handler are remembered across recompositions
            var stateFlow: Any? = composer.rememberedValue()
            val companion: Any = Composer.Empty
            if (stateFlow === companion) {
                stateFlow = MutableInteractionSource()
                composer.updateRememberedValue(stateFlow)
            }
            val mutableInteractionSource: MutableInteractionSource = stateFlow as MutableInteractionSource
            val changed: Boolean
            changed = composer.changed(state)
            var rememberedValue: Any? = composer.rememberedValue()
            // The click handler is rebuilt whenever a different state object is passed, so the
            // handler never writes to a stale state.
            if (changed || rememberedValue === companion) {
                rememberedValue = ImageSetFalseClick(state)
                composer.updateRememberedValue(rememberedValue)
            }
            Icon(
                ImageVector.vectorResource(2131232923, 8, composer),
                "",
                Modifier.clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    onClick = rememberedValue as () -> Unit,
                ),
                Green40,
                composer,
                48,
                0,
            )
        }
    }
}
