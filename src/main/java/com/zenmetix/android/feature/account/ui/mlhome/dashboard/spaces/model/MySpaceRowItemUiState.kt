package com.zenmetix.android.feature.account.ui.mlhome.dashboard.spaces.model

/** One product of a space in the "my spaces" card. */
data class MySpaceRowItemUiState(
    val id: String,
    val spaceId: String,
    val spaceName: String,
    val title: String,
    val subtitle: String? = null,
    val imageUrl: String? = null
)
