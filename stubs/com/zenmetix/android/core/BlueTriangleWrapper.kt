/*
 * Stand-in for the app's wrapper over the Blue Triangle performance SDK, which no registry reached here
 * serves. The real SDK reports screen timings and memory use; here the wrapper keeps, per screen, the
 * times it was rendered and the memory in use when it was last composed, so the callers run unchanged.
 */
package com.zenmetix.android.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect

object BlueTriangleWrapper {
    val renderedAt = mutableMapOf<String, Long>()
    val memoryInUse = mutableMapOf<String, Long>()

    enum class ComposeScreen { InStoreMyList }

    enum class BlueTriangleTimerConstants(val pageName: String) { CHECKOUT("Checkout") }

    fun screenRendered(pageName: String) {
        renderedAt[pageName] = System.currentTimeMillis()
    }

    @Composable
    fun TrackMemory(screenName: String) {
        SideEffect { memoryInUse[screenName] = Runtime.getRuntime().run { totalMemory() - freeMemory() } }
    }
}
