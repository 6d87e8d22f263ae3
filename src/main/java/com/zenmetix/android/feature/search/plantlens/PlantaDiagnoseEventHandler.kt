package com.zenmetix.android.feature.search.plantlens

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class PlantaDiagnoseEventHandler(private val fragment: PlantLensFragment) :
    FlowCollector<PlantaDiagnoseEvents> {
    /**
     * Runs on the collecting coroutine for each event; when binding is null (view destroyed) the
     * event is dropped without effect.
     */
    override suspend fun emit(diagnoseEvent: PlantaDiagnoseEvents) {
        when (diagnoseEvent) {
            PlantaDiagnoseEvents.EnablePlantaDiagnose -> {
                // Enabling only makes the view visible and sets its content; nothing here hides it
                // again.
                fragment.binding?.plantaDiagnoseView?.apply {
                    visibility = View.VISIBLE
                    setContent {
                        fragment.UpdateThumbnails()
                    }
                }
            }
            is PlantaDiagnoseEvents.ShowAnalysisDialogForQuestion -> {
                // Each event replaces the dialog content, so only the latest question set, answers
                // and media are shown.
                fragment.binding?.let { binding ->
                    binding.analysisDialogView.apply {
                        setContent {
                            PlantLensAnalysisDialogContent(this, diagnoseEvent, fragment)
                        }
                    }
                }
            }
        }
    }
}
