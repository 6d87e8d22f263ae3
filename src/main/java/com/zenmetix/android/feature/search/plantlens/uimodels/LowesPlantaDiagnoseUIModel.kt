package com.zenmetix.android.feature.search.plantlens.uimodels

import android.graphics.Bitmap

/**
 * By default it holds three empty thumbnail slots. A null entry marks a slot that has no captured
 * image yet.
 */
data class LowesPlantaDiagnoseUIModel(
    val cameraToolTips: List<PlantaCameraToolTip>,
    val thumbnailBitmapList: List<Bitmap?> = List(3) { null },
    val plantaCurrentVisibleToolTip: PlantaCameraToolTip? = null,
    val uploadImageErrorMessage: PlantImageErrorMessage? = null
) {
    companion object {
        /**
         * Same as the constructor, but every argument is required, so the defaults never apply
         * here.
         */
        fun create(
            cameraToolTips: List<PlantaCameraToolTip>,
            thumbnailBitmapList: List<Bitmap?>,
            plantaCurrentVisibleToolTip: PlantaCameraToolTip?,
            uploadImageErrorMessage: PlantImageErrorMessage?
        ): LowesPlantaDiagnoseUIModel {
            return LowesPlantaDiagnoseUIModel(
                cameraToolTips = cameraToolTips,
                thumbnailBitmapList = thumbnailBitmapList,
                plantaCurrentVisibleToolTip = plantaCurrentVisibleToolTip,
                uploadImageErrorMessage = uploadImageErrorMessage
            )
        }
    }
}
