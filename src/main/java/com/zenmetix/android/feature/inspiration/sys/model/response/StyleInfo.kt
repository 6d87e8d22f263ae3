package com.zenmetix.android.feature.inspiration.sys.model.response

/** A design style as the inspiration engine names and describes it. */
data class StyleInfo(
    val styleName: String? = null,
    val styleDescription: List<String>? = null,
)
