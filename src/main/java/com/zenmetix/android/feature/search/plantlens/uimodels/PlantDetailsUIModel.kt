package com.zenmetix.android.feature.search.plantlens.uimodels

data class PlantDetailsUIModel(
    val plantUIModel: List<PlantUIModel>? = null,
    val otherPlantImages: List<PlantOtherMatchUIModel>? = null,
    val uploadErrorMessage: PlantImageErrorMessage? = null
) {
    companion object {
        /**
         * Replaces only the error message. Passing null clears it while the plant lists carry
         * over.
         */
        fun withUploadErrorMessage(
            original: PlantDetailsUIModel,
            uploadErrorMessage: PlantImageErrorMessage?
        ): PlantDetailsUIModel {
            return PlantDetailsUIModel(
                plantUIModel = original.plantUIModel,
                otherPlantImages = original.otherPlantImages,
                uploadErrorMessage = uploadErrorMessage
            )
        }
    }
}
