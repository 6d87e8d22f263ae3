package com.zenmetix.android.feature.inspiration.sys.model.response

/** One reference image of the engine's style collection; its uploadId stands for the image in later calls. */
data class StyleCollectionItem(
    val uploadId: String? = null,
    val imageUrl: String? = null,
    val styleInfo: StyleInfo? = null,
)
