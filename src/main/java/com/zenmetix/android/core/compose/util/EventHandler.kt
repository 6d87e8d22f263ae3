/*
 * Ties flows and lifecycle callbacks to the composition. Each helper starts a coroutine that ends
 * with the composition and restarts only when its key, the flow or the lifecycle, changes.
 */
package com.zenmetix.android.core.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Hands each event of [events] to [onEvent] while the composition lasts. */
@Composable
fun <T> EventHandler(events: Flow<T>, onEvent: (T) -> Unit) {
    // Keyed on events alone, so collection is not restarted when a different onEvent lambda is
    // passed.
    LaunchedEffect(events) { events.collect { onEvent(it) } }
}

/** Runs [block] each time the screen's lifecycle reaches [state]. */
@Composable
fun LifecycleEventHandler(state: Lifecycle.State, block: () -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // block runs on every entry into state, that is, again after each drop below it and return.
    LaunchedEffect(lifecycle) { lifecycle.repeatOnLifecycle(state) { block() } }
}
