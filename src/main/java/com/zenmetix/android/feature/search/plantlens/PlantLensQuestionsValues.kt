/*
 * String constants for the modal analytics. A button value is its modal's value, a colon and the
 * button; for example, plant_healthy and close give plant_healthy:close.
 */
package com.zenmetix.android.feature.search.plantlens

/** The diagnose questions' modal dialogs and buttons, as the analytics name them. */
const val PLANTLENS_MODAL_PLANT_HEALTHY = "plant_healthy"
const val PLANTLENS_MODAL_PLANT_HEALTHY_SCAN_AGAIN = "plant_healthy:scan_again"
const val PLANTLENS_MODAL_PLANT_HEALTHY_CLOSE = "plant_healthy:close"
const val PLANTLENS_MODAL_PLANT_DIAGNOSIS_NOT_AVAILABLE = "diagnosis_not_available"
const val PLANTLENS_MODAL_PLANT_DIAGNOSIS_NOT_AVAILABLE_SEARCH_SIMILAR_PLANT = "diagnosis_not_available:search_similar_plant"
const val PLANTLENS_MODAL_DIAGNOSIS_NOT_AVAILABLE_CLOSE = "diagnosis_not_available:close"

object PlantLensQuestionsValues {
    /** The questions' background message that asks for new photos. */
    const val SCAN_AGAIN_BG_MSG = "scan_again"
}

/** Whether a plant carousel is being diagnosed (counted in the modal analytics). */
object QuestionHelper {
    /**
     * Held in an object, so one value is shared process-wide and stays as last written until the
     * process ends.
     */
    var carouselPlantInProgress = false
}
