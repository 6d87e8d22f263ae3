package com.zenmetix.liftoff.chatbot.composables

/**
 * Stands in wherever a click handler is required but nothing should happen.
 */
internal class OtpNewCodeNoOp : () -> Unit {
    /**
     * A no-op click handler.
     */
    override fun invoke() { }
}
