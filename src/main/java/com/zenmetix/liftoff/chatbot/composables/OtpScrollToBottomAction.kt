package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class OtpScrollToBottomAction(private val state: ScrollState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // maxValue is read when the action runs, so content added before then is included in the
        // scroll.
        state.animateScrollTo(state.maxValue)
    }
}
