package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.ui.text.AnnotatedString

internal class OtpRestartTapHandler constructor(
    private val text: AnnotatedString,
    private val onRetry: () -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A zero-width range at the tapped index finds only annotations covering that character;
        // taps elsewhere do nothing.
        text.getStringAnnotations(start = index, end = index).firstOrNull()?.let { annotation ->
            if (annotation.tag == "RETRY") {
                onRetry()
            }
        }
    }
}
