package com.zenmetix.liftoff.chatbot.composables

/**
 * Always reports enabled, so the wrapped control is never disabled.
 */
internal class OtpNewCodeEnabled : () -> Boolean {
    override fun invoke() = true
}
