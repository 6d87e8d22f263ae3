package com.zenmetix.liftoff.chatui.model

import android.net.Uri
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * The [CUIComponentFeedback] data class holds a component delay, a sound to play and a
 * hapticFeedbackType to play.
 *
 * @param delay delay in ms for the component. Default is 0L.
 *
 * @param audioFeedbackUri is an audio file URI. May be null.
 * @param hapticFeedbackType is a HapticFeedbackType. May be null.
 *
 */
data class CUIComponentFeedback(
    val delay: Long = 0L,
    val audioFeedbackUri: Uri? = null,
    val hapticFeedbackType: HapticFeedbackType? = null,
    // Enables or disables the audio|haptic feedback for this component
    var isFeedbackEnabledForComponent: Boolean = true
)
