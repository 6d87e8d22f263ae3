package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.component.progressindicator.BPCircularProgressIndicator

/**
 * Full-screen loading state for offer details. The spinner is centred in a box that fills all
 * available space.
 */
@Composable
fun OfferDetailsProgressIndicator() {
    Box(modifier = Modifier.fillMaxSize()) {
        BPCircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
