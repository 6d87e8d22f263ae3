package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes SurveyBottomSheet with the captured arguments when Compose
 * recomposes this scope.
 */
internal class SurveyBottomSheetLambda(
    private val modifier: Modifier?,
    private val model: SurveyModel,
    private val onSubmit: (response: Map<String, Any>) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        return SurveyBottomSheet(
            modifier,
            model,
            onSubmit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
