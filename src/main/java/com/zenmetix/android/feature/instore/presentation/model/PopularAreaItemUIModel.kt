package com.zenmetix.android.feature.instore.presentation.model

/**
 * One popular-area entry shown on the in-store landing screen; id is the value passed to
 * onPopularAreaItemClick.
 */
data class PopularAreaItemUIModel(
    val id: Int,
    val iconResourceId: Int,
    val text: String,
    val profile: String
)
