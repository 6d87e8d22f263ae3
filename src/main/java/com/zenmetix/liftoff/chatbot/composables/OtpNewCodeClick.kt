package com.zenmetix.liftoff.chatbot.composables

internal class OtpNewCodeClick constructor(private val onClick: () -> Unit) : (Pair<Any?, Long>) ->
    Unit {
    /**
     * Forwards every click to the handler function.
     */
    override fun invoke(pair: Pair<Any?, Long>) {
        // The pair argument is ignored; every event triggers the handler.
        onClick.invoke()
    }
}
