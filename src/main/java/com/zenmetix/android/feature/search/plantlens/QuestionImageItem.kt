package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import coil3.request.ImageRequest

/**
 * Loads one question image through the fragment, with a request builder that flips the shared flag
 * on failure.
 */
internal class QuestionImageItem(
    private val fragment: PlantDiagnosisQuesFragment,
    private val imageUrl: String,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val context = LocalContext.current
        // The listener gets the same state object that the list checks, so an error hides this
        // item on the next build.
        val builder = ImageRequest.Builder(context).listener(ImageLoadListener(state))
        fragment.QuestionImage(imageUrl, builder)
    }
}
