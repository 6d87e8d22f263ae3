package com.zenmetix.android.feature.search.plantlens

/**
 * Ends the whole hosting activity, not just this fragment.
 */
internal class FinishActivityAction(
    private val fragment: PlantDiagnosisQuesFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Throws if the fragment is not attached to an activity.
        fragment.requireActivity().finish()
    }
}
