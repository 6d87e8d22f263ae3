/*
 * Draws each snackbar that snackbarHostState puts up as a Material 3 Snackbar with the
 * StandardDark container and white content. Callers queue messages through the state, and the host
 * shows whichever one is current.
 */
package com.zenmetix.blueprint.compose.component.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPColor

/** Snackbar host that shows the messages of [snackbarHostState] in Blueprint colours. */
@Composable
fun BPSnackbarHost(snackbarHostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(hostState = snackbarHostState, modifier = modifier) {
        // `it` is the SnackbarData for the message now shown. The action colour is the same white
        // as the text, so action buttons look like the message itself.
        Snackbar(
            snackbarData = it,
            containerColor = BPColor.Constant.StandardDark,
            contentColor = BPColor.Constant.white,
            actionColor = BPColor.Constant.white
        )
    }
}
