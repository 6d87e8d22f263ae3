package com.zenmetix.liftoff.chatbot.model.ui

import androidx.compose.ui.graphics.Color

/**
 * The id, icon drawable and title are resource-style integer ids; onClick runs when the item is
 * chosen.
 */
data class ContextMenuItem(
    val id: Int,
    val iconDrawable: Int,
    val titleResourceId: Int,
    val iconTint: Color = Color(0xFF1C1B1F),
    val titleTint: Color = Color(0xFF1C1B1F),
    val onClick: () -> Unit
)
