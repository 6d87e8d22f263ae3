package com.zenmetix.liftoff.chatbot.composables

/**
 * Adapts the back callback to a plain function value that can be remembered.
 */
internal class OtpToolbarBackClick(private val onBackClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
