package com.zenmetix.android.feature.search.plantlens.utils

/**
 * errorStatus is a plain constructor parameter, not a property, so callers can read only errorType
 * and errorMessage.
 */
sealed class PlantLensError(
    errorStatus: String,
    val errorType: String,
    val errorMessage: String
) : Exception() {

    /**
     * Each case is a singleton object, so errors can be matched with `is` or equality in a `when`.
     */
    object HealthyPlantUploadedError :
        PlantLensError(
            errorStatus = "400",
            errorType = "healthy_plant",
            errorMessage = "The plant appears to be healthy from the uploaded images."
        )

    /**
     * Status "200" marks a successful response that carried no diagnosis; its message is empty, so
     * UI text must come from elsewhere.
     */
    object NoDiagnosisAvailableError :
        PlantLensError(
            errorStatus = "200",
            errorType = "no_diagnosis_available",
            errorMessage = ""
        )

    object PlantImageUploadError :
        PlantLensError(
            errorStatus = "400",
            errorType = "bad_request",
            errorMessage = "Wrong file format"
        )

    /**
     * An empty status marks errors raised on the client side rather than mapped from an HTTP code.
     */
    object ImageIdNotAvailableError :
        PlantLensError(
            errorStatus = "",
            errorType = "missing_image_id",
            errorMessage = "Image Id is Not available"
        )

    object SensitiveDetailsError :
        PlantLensError(
            errorStatus = "",
            errorType = "sensitive_details_in_image",
            errorMessage = "Sensitive details in image"
        )

    object PlantNotAPlantError :
        PlantLensError(
            errorStatus = "400",
            errorType = "not_a_plant",
            errorMessage = "Image doesn't contain a plant."
        )

    object PlantNotFoundError :
        PlantLensError(
            errorStatus = "404",
            errorType = "not_found",
            errorMessage = "not found"
        )

    object PlantLensGenericError :
        PlantLensError(
            errorStatus = "",
            errorType = "generic_Error",
            errorMessage = "Generic Error"
        )

    object NoPlantsAvailableError :
        PlantLensError(
            errorStatus = "",
            errorType = "no_Plants_available",
            errorMessage = "No plants available"
        )
}
