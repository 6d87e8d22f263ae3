package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BringIntoViewLaunchLambda(
    val scope: CoroutineScope,
    val requester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    // Launches in the captured scope rather than the receiving one
    override suspend fun invoke(p1: CoroutineScope) {
        // The receiving scope is ignored, so the scroll request outlives the caller and runs even
        // after that scope is cancelled.
        scope.launch { requester.bringIntoView() }
    }
}
