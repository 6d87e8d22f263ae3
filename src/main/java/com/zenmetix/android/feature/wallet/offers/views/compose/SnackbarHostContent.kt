package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.zenmetix.blueprint.compose.component.snackbar.BPSnackbarHost

/**
 * Wraps the BPSnackbarHost so the same SnackbarHostState can be shown from a non-composable
 * holder.
 */
private class SnackbarHostContent(
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        BPSnackbarHost(
            snackbarHostState = snackbarHostState
        )
    }
}
