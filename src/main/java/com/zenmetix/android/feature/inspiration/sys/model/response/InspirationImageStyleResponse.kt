package com.zenmetix.android.feature.inspiration.sys.model.response

/** The engine's answer to an image upload: the id the image is kept under and the style it sees in it. */
data class InspirationImageStyleResponse(
    val uploadId: String? = null,
    val styleInfo: StyleInfo? = null,
)
