package com.zenmetix.android.feature.select.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

object ProductStatusUpdater {

    /**
     * Recurses so every descendant of a ViewGroup is disabled too, not just the container.
     */
    fun View.disable() {
        isEnabled = false // Disable the view itself
        if (this is ViewGroup) {
            children.forEach { it.disable() }
        }
    }
}
