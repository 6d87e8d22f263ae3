package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle
import androidx.navigation.Navigation
import com.zenmetix.android.core.ktx.navigateFrom
import com.zenmetix.android.feature.search.R
import com.zenmetix.android.feature.search.plantlens.uimodels.DiagnosisQuestion

internal class OpenQuestionSetAction(
    private val fragment: PlantLensFragment,
    private val question: PlantaDiagnoseEvents.ShowAnalysisDialogForQuestion
): Function0<Unit> {
    /**
     * Does nothing when the fragment has no view, so a late click after teardown is ignored.
     */
    override fun invoke() {
        val questionSetBundle: Array<out DiagnosisQuestion> = question.questionSet.toTypedArray()
        fragment.view?.let { view ->
            Navigation.findNavController(view).navigateFrom(
                R.id.analysisFragment,
                R.id.action_analysisFragment_to_defaultVisualSearchFragment,
                Bundle().apply {
                    // Receivers must read the array under the same "questionSet" key.
                    putParcelableArray("questionSet", questionSetBundle)
                })
        }

    }
}
