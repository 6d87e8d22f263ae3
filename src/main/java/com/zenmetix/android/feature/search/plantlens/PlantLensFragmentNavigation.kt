package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.zenmetix.android.core.ktx.navigate
import com.zenmetix.android.feature.search.R

import kotlinx.coroutines.flow.collectLatest

/**
 * Collection runs while the fragment is at least STARTED and restarts on each start. collectLatest
 * cancels handling of an event when a newer one arrives.
 */
internal suspend fun PlantLensFragment.handlePlantaNavigationEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        plantaDiagnoseViewModel.navigationEvents.collectLatest { event ->
            when (event) {
                is PlantLensNavigationEvent.Failure -> {
                    // Failure opens the failure screen, with the diagnose flag set in its
                    // arguments. All other events are ignored.
                    findNavController().navigate(
                        R.id.nav_diagnostic_failure,
                        R.id.analysisFragment,
                        Bundle().apply { putBoolean("is_diagnose_screen", true) },
                    )
                }
                else -> return@collectLatest
            }
        }
    }
}
