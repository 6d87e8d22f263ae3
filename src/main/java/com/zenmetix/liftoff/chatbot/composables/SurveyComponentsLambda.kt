package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Restart lambda that re-invokes SurveyComponents with the captured arguments on recomposition.
 */
internal class SurveyComponentsLambda(
    private val model: SurveyModel,
    private val state: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        return SurveyComponents(
            model,
            state,
            scrollState,
        )
    }
}
