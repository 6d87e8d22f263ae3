package com.zenmetix.android.feature.account.ui.mlhome.dashboard.spaces.model

/** The "my spaces" card: its tabs (space names, "All" first) and the products of every space. */
data class MLMySpaceUiState(
    val spaceTabs: List<String> = emptyList(),
    val spaceItems: List<MySpaceRowItemUiState> = emptyList(),
    val selectedTab: String? = null,
    val selectedSpaceId: String? = null
)
