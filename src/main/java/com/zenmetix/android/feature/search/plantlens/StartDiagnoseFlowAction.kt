package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.R
import com.zenmetix.android.core.ktx.safeNavigate
import com.zenmetix.android.feature.search.plantlens.viewmodel.LowesPlantaDiagnoseViewModel

internal class StartDiagnoseFlowAction(
    private val fragment: PlantDiagnosisQuesFragment,
) : Function0<Unit> {
    /**
     * Clears the shared diagnose view model before navigating so the new flow starts without the
     * last run's state.
     */
    override fun invoke() {
        fragment.plantaDiagnoseViewModel.reset()
        val bundle = Bundle()
        // Tells the diagnose screen it is opened as part of the diagnose flow.
        bundle.putBoolean("is_diagnose_flow", true)
        fragment.findNavController().safeNavigate(
            R.id.dynamicTileFragment,
            R.id.action_to_plantaDiagnoseFragment,
            bundle,
        )
    }
}
