package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposes [OtpNewCodeButton] with the captured arguments.
 */
internal class OtpNewCodeButtonContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 forces recomposition; defaultMask tells the callee which optional
        // arguments use defaults.
        OtpNewCodeButton(updateChangedFlags(changed or 1), defaultMask, composer, modifier, onClick)
    }
}
