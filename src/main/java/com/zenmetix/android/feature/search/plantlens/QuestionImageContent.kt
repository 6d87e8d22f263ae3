package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable
import coil3.request.ImageRequest

/**
 * Draws a question image with a builder supplied by the caller.
 */
internal class QuestionImageContent(
    private val fragment: PlantDiagnosisQuesFragment,
    private val imageUrl: String,
    private val builder: ImageRequest.Builder
) {
    @Composable
    operator fun invoke() {
        fragment.QuestionImage(imageUrl, builder)
    }
}
