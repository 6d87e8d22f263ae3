/*
 * A full-size box that centers an indeterminate progress indicator. It takes no state, so callers
 * show it simply by composing it.
 */
package com.zenmetix.android.feature.loyalty.views.compose.diy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The rewards screen while the dashboard's loader runs (an offer being activated): its progress over the content. */
@Composable
fun DiyLoyaltyRewardsScreenComposable() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
