package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class ScreenContentLambda(
    private val fragment: PlantDiagnosisQuesFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Only skip when no relevant input changed and the composer allows skipping
        if (changed and 11 != 2 ||
            !composer.skipping
        ) {
            val model = fragment.questionsViewModel

            val list = fragment.navArgs.value.questionSet.toList()
            // Every composition of this content resets the flow to its first question with no
            // result showing.
            model.isShowingResult.value = false
            model.currentQuestionIndex.k(0)
            val uiState: MutableStateFlow<PlantDiagnosisUIModel> = model.uiState
            // Atomically replace the UI state with a fresh one for these questions
            while (true) {
                val old: PlantDiagnosisUIModel = uiState.value
                if (uiState.compareAndSet(
                        old, PlantDiagnosisUIModel.create(list, false, "", false,
                            null)
                    )
                ) {
                    break
                }
            }
            // Draws the screen only after the state reset, so it first reads the fresh state.
            fragment.plantDiagnosisQuesScreen(composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
