package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

/** One space of the home profile (a room or an outdoor area), as the spaces service lists it. */
data class SpaceResponse(
    val spaceId: String? = null,
    val spaceName: String? = null,
    val spaceType: String? = null,
)
