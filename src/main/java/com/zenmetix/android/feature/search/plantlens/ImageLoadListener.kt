package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.MutableState
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/**
 * Sets the shared flag to true when the image fails to load, which removes the image item from the
 * list.
 */
class ImageLoadListener(private val state: MutableState<Boolean>) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        state.value = true
    }

    /**
     * A successful load leaves the flag as it is.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
}
