package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes [OtpRestartFlowLink] with the captured arguments.
 */
internal class OtpRestartFlowLinkContent(
    private val scope: ColumnScope, private val onRetry: () -> Unit, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        with(scope) {
            // Runs inside the captured column scope, with bit 1 of the flags set to force
            // recomposition.
            OtpRestartFlowLink(onRetry, composer, updateChangedFlags(changed or 1))
        }
    }
}
