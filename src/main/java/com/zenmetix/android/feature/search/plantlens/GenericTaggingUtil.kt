/*
 * A data class for one modal event, plus a factory whose only method passes its four arguments,
 * unchecked and in order, to that constructor. Nothing here records or sends the event.
 */
package com.zenmetix.android.feature.search.plantlens

/** The plant lens modal dialogs' analytics: which modal was shown and which of its buttons was tapped. */
object GenericTaggingUtil {

    data class PlantLensEventDataItem(
        val modalClicked: String,
        val modalDisplayed: String,
        val affinityCarouselCount: Int,
        val clientId: String?,
    )

    class PlantLensTaggingFactory {
        companion object {
            /**
             * Adds no defaults or checks; clientId may be null.
             */
            fun buildPlantLensModalTaggingData(
                modalClicked: String,
                modalDisplayed: String,
                affinityCarouselCount: Int,
                clientId: String?,
            ) = PlantLensEventDataItem(modalClicked, modalDisplayed, affinityCarouselCount, clientId)
        }
    }
}
