/*
 * Stores the latest photo for whichever screen opens next. Each setter rewrites all three fields,
 * so a new photo never keeps an earlier rotation or combined flag.
 */
package com.zenmetix.android.feature.search

import androidx.lifecycle.ViewModel

/**
 * The search screens' shared state: the photo taken or picked for a visual search, which the image
 * view that opens next reads.
 */
class SearchViewModel : ViewModel() {

    /**
     * Encoded image bytes, null until a setter first runs.
     */
    var image: ByteArray? = null
        private set

    /** The camera's rotation of [image], in degrees. */
    var imageRotation = 0f
        private set

    /** Whether the photo is for the combined visual search and scan. */
    var isCombinedImage = false
        private set

    fun onImageSelected(image: ByteArray) = onImageCaptured(image, 0f)

    fun onImageCaptured(image: ByteArray, rotation: Float) {
        this.image = image
        imageRotation = rotation
        isCombinedImage = false
    }

    fun onCombinedImageCaptured(image: ByteArray) {
        onImageCaptured(image, 0f)
        // This must come after onImageCaptured, because that call resets the flag to false.
        isCombinedImage = true
    }
}
