package com.zenmetix.liftoff.chatbot.model.ui

/**
 * Contains the offset from current screen to minimized container
 * Default: 16 offset from the end and 16 offset from the bottom
 */
data class MinimizedContainerConfigs(
    val endPadding: Int = 16,
    val bottomPadding: Int = 16
)
