package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes SurveyComponents with the captured arguments on recomposition.
 */
internal class SurveyComponentsLambda(
    private val model: SurveyModel,
    private val state: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        return SurveyComponents(
            model,
            state,
            scrollState,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
