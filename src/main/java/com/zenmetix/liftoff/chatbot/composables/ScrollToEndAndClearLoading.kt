package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToEndAndClearLoading(
    scrollState: ScrollState,
    lock: Any,
    loading: MutableState<Boolean>
) {
    // Int.MAX_VALUE scrolls as far as possible, to the end of the content.
    scrollState.scrollTo(Int.MAX_VALUE)
    // Loading is cleared only after the scroll finishes.
    synchronized(lock) {
        loading.value = false
    }
}
