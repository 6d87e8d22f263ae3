package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class ScreenContentLambda(
    private val fragment: PlantDiagnosisQuesFragment
) {
    @Composable
    operator fun invoke() {
        val model = fragment.plantaDiagnoseQuesViewModel

        val list = fragment.args.questionSet.toList()
        // The first composition of this content resets the flow to its first question with no
        // result showing.
        remember {
            model.questionIndex.intValue = 0
            val uiState: MutableStateFlow<PlantDiagnosisUIModel> = model.uiMutableState
            // Atomically replace the UI state with a fresh one for these questions
            while (true) {
                val old: PlantDiagnosisUIModel = uiState.value
                if (uiState.compareAndSet(
                        old, PlantDiagnosisUIModel(list, false, "", false,
                            null)
                    )
                ) {
                    break
                }
            }
        }
        // Draws the screen only after the state reset, so it first reads the fresh state.
        fragment.PlantDiagnosisQuesScreen()
    }
}
