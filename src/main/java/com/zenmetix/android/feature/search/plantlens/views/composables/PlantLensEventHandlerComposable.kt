package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun PlantLensEventHandlerComposable(
    minLifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle

    // The Unit key means the effect starts once and is not restarted when the lambda changes, so a
    // changed block is not picked up.
    LaunchedEffect(Unit) {
        // Runs block each time the lifecycle reaches minLifecycleState and cancels it when the
        // lifecycle drops below, so work stops in the background and starts again on return.
        lifecycleOwner.repeatOnLifecycle(minLifecycleState) {
            launch {
                block()
            }
        }
    }
}

@Composable
fun PlantLensFlowEventHandlerComposable(
    flow: Flow<Any>,
    minLifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (Any?) -> Unit
) {
    PlantLensEventHandlerComposable(minLifecycleState) {
        // collectLatest cancels a block still running for an older value when a new value arrives.
        flow.collectLatest(block)
    }
}
