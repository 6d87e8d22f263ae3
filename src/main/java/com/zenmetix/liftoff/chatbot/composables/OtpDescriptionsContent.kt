package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposes [OtpDescriptions] with the captured arguments.
 */
internal class OtpDescriptionsContent(
    private val scope: ColumnScope,
    private val modifier: Modifier,
    private val description: String,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        with(scope) {
            // OtpDescriptions is a ColumnScope extension, so the captured scope is restored;
            // setting bit 1 forces recomposition.
            OtpDescriptions(modifier, description, composer, updateChangedFlags(changed or 1), defaultMask)
        }
    }
}
